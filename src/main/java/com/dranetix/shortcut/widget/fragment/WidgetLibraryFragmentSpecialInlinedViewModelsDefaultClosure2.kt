/*
 * Resolves a ViewModelStore lazily: each call runs the owner producer and returns that owner's
 * store, so the owner is looked up afresh every time.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WidgetLibraryFragmentSpecialInlinedViewModelsDefaultClosure2(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
