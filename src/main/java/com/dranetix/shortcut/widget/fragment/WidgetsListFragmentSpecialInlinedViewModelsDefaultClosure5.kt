/*
 * Looks up a ViewModelStore on demand. Each invoke calls the owner producer again and returns the
 * store of the owner it gives.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WidgetsListFragmentSpecialInlinedViewModelsDefaultClosure5(val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
