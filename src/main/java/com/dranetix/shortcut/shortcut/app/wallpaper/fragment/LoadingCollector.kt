/*
 * Shows the fragment's progress bar while the emitted value is true and hides it otherwise,
 * skipping a null bar.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val fragment: WallpaperFragment) : FlowCollector<Boolean> {

    override suspend fun emit(isLoading: Boolean) {
        fragment.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

}
