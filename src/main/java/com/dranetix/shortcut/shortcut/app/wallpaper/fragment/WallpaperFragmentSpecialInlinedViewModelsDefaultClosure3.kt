/*
 * Supplies a ViewModel factory: the producer's default factory when it implements
 * HasDefaultViewModelProviderFactory, otherwise, including null, the given fragment's default
 * factory.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class WallpaperFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerProducer: () -> Any?, private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
