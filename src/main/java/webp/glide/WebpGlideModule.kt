package webp.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Registry
import com.bumptech.glide.c
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.resource.bitmap.a_2
import components.LibraryModule
import decoder.AnimatedBitmapDecoder
import decoder.ByteBufferAnimatedBitmapDecoder
import decoder.ByteBufferBitmapDecoder
import decoder.ByteBufferWebpDecoder
import decoder.StreamAnimatedBitmapDecoder
import decoder.StreamBitmapDecoder
import decoder.StreamWebpDecoder
import decoder.WebpDownsampler
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.jvm.internal.r_2

/**
 * The type Webp glide module.
 */
class WebpGlideModule : LibraryModule() {
    override fun registerComponents(context: Context, glide: c, registry: Registry) {
        val resources: Resources = context.resources
        val bitmapPool = glide.a
        val arrayPool = glide.e
        val downsampler = WebpDownsampler(registry.e(), resources.displayMetrics, bitmapPool, arrayPool)
        val animatedBitmapDecoder = AnimatedBitmapDecoder(arrayPool, bitmapPool)
        val byteBufferBitmapDecoder = ByteBufferBitmapDecoder(downsampler)
        val streamBitmapDecoder = StreamBitmapDecoder(downsampler, arrayPool)
        val byteBufferWebpDecoder = ByteBufferWebpDecoder(context, arrayPool, bitmapPool)

        registry.h("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
        registry.h(
            "Bitmap",
            InputStream::class.java,
            Bitmap::class.java,
            streamBitmapDecoder
        )
        registry.h(
            "BitmapDrawable",
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            a_2(resources, byteBufferBitmapDecoder)
        )
        registry.h(
            "BitmapDrawable",
            InputStream::class.java,
            BitmapDrawable::class.java,
            a_2(resources, streamBitmapDecoder)
        )
        registry.h("Bitmap", ByteBuffer::class.java, Bitmap::class.java, ByteBufferAnimatedBitmapDecoder(animatedBitmapDecoder))
        registry.h("Bitmap", InputStream::class.java, Bitmap::class.java, StreamAnimatedBitmapDecoder(animatedBitmapDecoder))
        registry.h(
            "legacy_prepend_all",
            ByteBuffer::class.java,
            WebpDrawable::class.java,
            byteBufferWebpDecoder
        )
        registry.h(
            "legacy_prepend_all",
            InputStream::class.java,
            WebpDrawable::class.java,
            StreamWebpDecoder(byteBufferWebpDecoder, arrayPool)
        )
        registry.g(WebpDrawable::class.java, r_2())
    }
}
