/*
 * Sets Glide's startup configuration. Below Android O it makes the default request options decode
 * bitmaps and GIF frames as RGB_565. On every version it halves the memory cache, bitmap pool and
 * array pool sizes proposed by Glide's own calculator. Each of the two steps has its own try, so a
 * failure in one leaves Glide's defaults in place for that part only.
 */
package com.dranetix.shortcut.shortcut.common.glide

import android.content.Context
import android.os.Build
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.dranetix.shortcut.shortcut.ShortCutApplication

class CustomGlideModule : AppGlideModule() {
    val requestOptions = RequestOptions()

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // RGB_565 uses two bytes per pixel instead of ARGB_8888's four. Being a PREFER format, it
        // is a preference rather than a guarantee.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                builder.setDefaultRequestOptions(
                    requestOptions.set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                        .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                )
            } catch (ignored: Exception) {
            }
        }
        try {
            // The sizes are computed from ShortCutApplication.context, not the context passed to
            // applyOptions.
            val memorySizeCalculator =
                MemorySizeCalculator.Builder(ShortCutApplication.context).build()
            val memoryCacheSize = memorySizeCalculator.memoryCacheSize
            val bitmapPoolSize = memorySizeCalculator.bitmapPoolSize
            val arrayPoolSize = memorySizeCalculator.arrayPoolSizeInBytes
            // Integer division rounds down. For example, a proposed 41,943,041-byte cache becomes
            // 20,971,520 bytes.
            builder.setMemoryCache(LruResourceCache((memoryCacheSize / 2).toLong()))
            builder.setBitmapPool(LruBitmapPool((bitmapPoolSize / 2).toLong()))
            // LruArrayPool takes an Int, so no toLong conversion is needed here.
            builder.setArrayPool(LruArrayPool(arrayPoolSize / 2))
        } catch (ignored: Exception) {
        }
    }
}
