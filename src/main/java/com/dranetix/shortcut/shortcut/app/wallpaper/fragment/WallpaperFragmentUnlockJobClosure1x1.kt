/*
 * Ignores its scope and returns the fragment view model's unlockTheme result for the fragment's
 * current wallpaperUrl.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import kotlinx.coroutines.CoroutineScope

internal class WallpaperFragmentUnlockJobClosure1x1(private val fragment: WallpaperFragment) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return fragment.viewModel.unlockTheme(fragment.wallpaperUrl)
    }
}
