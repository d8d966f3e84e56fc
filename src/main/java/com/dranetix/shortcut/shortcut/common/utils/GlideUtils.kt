/*
 * Provides two suspend helpers on the IO dispatcher built on Glide's download-only path. One
 * fetches a URL into Glide's disk cache; the other checks whether it is already cached without
 * using the network. Both turn any exception into false after printing it.
 */
package com.dranetix.shortcut.shortcut.common.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GlideUtils {
    suspend fun download(context: Context, url: String): Boolean {
        return withContext(Dispatchers.IO) {
            var file: File? = null
            try {
                // get() blocks this IO thread until the download completes. A failure surfaces as
                // an exception caught below.
                file = Glide.with(context).downloadOnly().load(url).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            file != null
        }
    }

    suspend fun isCache(context: Context, url: String): Boolean {
        return withContext(Dispatchers.IO) {
            var file: File? = null
            try {
                file = Glide.with(context).downloadOnly().load(url)
                    .apply(RequestOptions().onlyRetrieveFromCache(true)).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            file != null
        }
    }
}
