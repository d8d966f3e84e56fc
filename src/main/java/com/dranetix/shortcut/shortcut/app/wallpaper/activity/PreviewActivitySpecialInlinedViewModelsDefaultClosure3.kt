/*
 * Returns the given activity's default view-model factory whenever invoked, for a lazily created
 * view model.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PreviewActivitySpecialInlinedViewModelsDefaultClosure3(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
