/*
 * Returns the given activity's view-model store when invoked, keeping view models tied to that
 * activity.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PreviewActivitySpecialInlinedViewModelsDefaultClosure4(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
