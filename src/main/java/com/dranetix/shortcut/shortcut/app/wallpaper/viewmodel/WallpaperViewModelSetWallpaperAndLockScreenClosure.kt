/*
 * When invoked, deletes file and returns true only if the deletion succeeded; the coroutine scope
 * is unused.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel

import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class WallpaperViewModelSetWallpaperAndLockScreenClosure(
    private val file: File
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return file.delete()
    }
}
