/*
 * Runs as a suspending function of a CoroutineScope. It downloads url to a file through Glide,
 * skipping the memory cache, and blocks on get until the request ends.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import java.io.File

// Fetches the image through Glide as a file; returns null if the download fails.
internal class WallpaperViewModelDownloadClosure(
    private val context: Context,
    private val url: String,
    private val viewModel: WallpaperViewModel
) : suspend (CoroutineScope) -> File? {

    override suspend fun invoke(scope: CoroutineScope): File? {
        return try {
            val futureTarget = Glide.with(context)
                .asFile()
                .load(url)
                .skipMemoryCache(true)
                .submit()

            // The target is tracked in viewModel.downloadTasks only while get runs. The finally
            // removes it whether get returns or throws.
            viewModel.downloadTasks.add(futureTarget)
            try {
                futureTarget.get()
            } finally {
                viewModel.downloadTasks.remove(futureTarget)
                // Clearing after get releases the Glide request held by this target.
                Glide.with(context).clear(futureTarget)
            }
        } catch (e: Exception) {
            null
        }
    }
}
