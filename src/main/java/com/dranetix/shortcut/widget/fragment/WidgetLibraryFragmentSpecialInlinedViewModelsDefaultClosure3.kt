/*
 * Builds the ViewModel factory on demand from an owner producer, falling back to the captured
 * fragment's default factory when the owner has none.
 */
package com.dranetix.shortcut.widget.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WidgetLibraryFragmentSpecialInlinedViewModelsDefaultClosure3(
    val ownerProducer: () -> ViewModelStoreOwner,
    val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * The owner producer runs once per call, and the safe cast yields null for an owner that lacks
     * a default factory, which routes to the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, fall back to the fragment's own
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
