/*
 * Supplies a view model factory, calling the owner producer again on every invocation.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ChangeIconFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * Uses the produced owner's default factory; if the owner lacks
     * HasDefaultViewModelProviderFactory, the cast gives null and the fragment's own factory is
     * used.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
