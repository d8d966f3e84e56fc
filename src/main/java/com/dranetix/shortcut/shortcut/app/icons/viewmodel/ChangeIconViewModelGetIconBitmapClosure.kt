/*
 * Resolves an image reference to a Bitmap by having Glide fetch it as a cached file and decoding
 * that file with BitmapFactory; null or empty input, or a fetch that fails or is interrupted,
 * gives null.
 */
package com.dranetix.shortcut.shortcut.app.icons.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.concurrent.ExecutionException

internal class ChangeIconViewModelGetIconBitmapClosure(
    private val img: String?,
    private val context: Context,
) : suspend (CoroutineScope) -> Bitmap? {

    // Downloads the icon through Glide's file cache and decodes it synchronously.
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        if (!TextUtils.isEmpty(img)) {
            return try {
                val future: RequestBuilder<File> = Glide.with(context).asFile().load(img)
                val target: FutureTarget<File> = future.submit()
                try {
                    // get() blocks the calling thread until Glide delivers the file or fails with
                    // an ExecutionException.
                    BitmapFactory.decodeFile(target.get().path)
                } finally {
                    // Clearing in finally releases the request even when decoding throws.
                    Glide.with(context).clear(target)
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
                null
            } catch (e: InterruptedException) {
                e.printStackTrace()
                null
            }
        }
        return null
    }
}
