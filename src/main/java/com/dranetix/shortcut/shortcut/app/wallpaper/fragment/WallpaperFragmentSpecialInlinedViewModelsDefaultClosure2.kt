/*
 * Calls the owner producer and returns its ViewModelStore, and throws if the produced value is not
 * a ViewModelStoreOwner.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WallpaperFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any?) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
