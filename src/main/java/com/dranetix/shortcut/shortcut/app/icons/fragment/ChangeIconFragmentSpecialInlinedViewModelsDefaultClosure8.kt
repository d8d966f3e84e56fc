/*
 * Calls the owner producer on each invocation and returns that owner's view model store, so the
 * owner is resolved lazily.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChangeIconFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
