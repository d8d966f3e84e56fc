/*
 * Looks up a per-image unlock flag through decodeBoolFlag, keyed by the image URL.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel

import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import kotlinx.coroutines.CoroutineScope

internal class WallpaperViewModelUnlockThemeClosure2(
    private val imgUrl: String?
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Kotlin string concatenation turns a null imgUrl into "theme_unlocknull". "a.jpg" gives
        // "theme_unlocka.jpg".
        val key = "theme_unlock" + imgUrl
        return decodeBoolFlag(key, true)
    }
}
