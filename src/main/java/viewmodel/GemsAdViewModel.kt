/*
 * Loads a native ad for the "detailNative" slot into a container that the screen passes in,
 * renders it with one of two layouts and starts a pulse on its call-to-action button. loadAd first
 * clears any earlier ad, container and animation, then asks the shared native loader for an ad.
 * When the ad arrives, onNativeAdLoaded shows it and preCacheNativeAd requests the next one. The
 * ad, container and animator are held between these calls and released together by destroy, which
 * onCleared also runs.
 */
package viewmodel

import ad.loader.AdRequest
import ad.loader.AdSourceConfig
import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModel
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.AnimatorUtils
import ads.core.AdCallback

class GemsAdViewModel : ViewModel() {

    private var nativeAd: AdRequest<*>? = null

    /**
     * Set by loadAd and read by onNativeAdLoaded and preCacheNativeAd to get both the target view
     * and its context; destroy sets it back to null.
     */
    @SuppressLint("StaticFieldLeak")
    private var flAd: FrameLayout? = null

    private var animator : Animator? = null

    /**
     * Errors while cancelling, destroying or clearing views are swallowed, but the finally block
     * still drops the ad and container references, so the next loadAd starts from null.
     */
    private fun destroy() {
        try {
            if (animator?.isRunning == true){
                animator?.cancel()
            }
            animator = null

            nativeAd?.destroy()

            flAd?.removeAllViews()
        } catch (e: Exception) {

        } finally {
            nativeAd = null
            flAd = null
        }
    }

    private fun onNativeAdLoaded(ad: AdRequest<*>?) {
        this.nativeAd = ad
        // The ad is stored even when it is null, which leaves destroy nothing to release.
        if (ad == null) return

        flAd?.let {
            val admobConfig = AdSourceConfig.Builder(R.layout.ad_native_admob_go_top).apply {
                adSource = "admob"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }.build()

            val applovinConfig = AdSourceConfig.Builder(R.layout.ad_native_applovin_go_top).apply {
                adSource = "applovin"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }.build()

            // Both layouts use the same view ids, so the button lookup below finds R.id.ad_button
            // whichever of the two is inflated.
            val configs = mutableListOf<AdSourceConfig>().apply {
                add(admobConfig)
                add(applovinConfig)
            }

            AdStateHolder.instance.getManager()?.nativeLoader?.showAd(
                it.context,
                ad,
                it,
                configs
            )

            // Runs after showAd has filled the container; the pulse is kept in animator so destroy
            // can cancel it later.
            val button = it.findViewById<AppCompatButton>(R.id.ad_button)
            button.text = "GO"
            animator = AnimatorUtils.createPulse(button)
            animator?.start()
            it.visibility = View.VISIBLE
        }
    }

    /**
     * 主动加载原生广告
     */
    fun loadAd(flAd: FrameLayout?) {
        // the ad, pulse and views of an earlier screen (before a rotation, say) are let go
        destroy()
        this.flAd = flAd
        flAd ?: return

        nativeAd?.destroy()

        flAd.removeAllViews()

        AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(
            flAd.context,
            slotId = "detailNative",
            object : AdCallback() {
                override fun onAdLoaded(slotId: String) {
                    val ad = AdStateHolder.instance.getManager()?.nativeLoader?.getReadyAd(slotId)
                    ad?.let { ad -> onNativeAdLoaded(ad) }

                    // Requested only after a successful load, so the next ad for the slot is
                    // fetched while this one is on screen.
                    preCacheNativeAd()
                }
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        destroy()
    }

    /**
     * 预加载原生广告
     */
    fun preCacheNativeAd() {
        // With no container there is no context, so nothing is requested; the null callback means
        // nothing here reacts when that ad loads.
        val context = flAd?.context ?: return

        AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(context, slotId = "detailNative", null)

    }

}
