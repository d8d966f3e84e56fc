/*
 * Looks up the ViewModelStore on each invoke by calling the owner producer again and reading its
 * viewModelStore.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ThemeDetailWidgetFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
