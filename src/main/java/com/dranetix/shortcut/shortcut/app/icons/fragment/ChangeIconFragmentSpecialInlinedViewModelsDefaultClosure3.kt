/*
 * Supplies a view model factory, calling the owner producer again on every invocation rather than
 * caching the owner.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The fallback to the fragment's factory applies when the produced owner does not implement
 * HasDefaultViewModelProviderFactory, since the safe cast then yields null.
 */
class ChangeIconFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    // Prefer the owner's default factory, falling back to the fragment's own
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
