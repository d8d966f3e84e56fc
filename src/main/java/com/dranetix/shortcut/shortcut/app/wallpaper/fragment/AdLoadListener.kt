/*
 * Refreshes a native ad inside the given FrameLayout on behalf of WallpaperFragment, reading and
 * replacing the fragment's bottomSheetDialog, mADMNativeAD and mAnimator. When a slot reports a
 * load, it destroys the old ad, takes the ready ad, renders it with per-source layouts, restarts a
 * pulse animation on its button and preloads the next ad for that slot. A failed load hides the
 * container.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import ad.loader.AdSourceConfig
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.AnimatorUtils
import ads.core.AdCallback

class AdLoadListener(private val layout: FrameLayout, private val fragment: WallpaperFragment) :
    AdCallback() {

    override fun onAdLoaded(slotId: String) {
        // Only refresh the ad while the bottom sheet is still showing
        if (fragment.bottomSheetDialog != null && (fragment.bottomSheetDialog == null || fragment.bottomSheetDialog!!.isShowing)) {
            // The old ad is destroyed and the views cleared before the ready ad is fetched, so if
            // none is ready the container is left empty.
            fragment.mADMNativeAD?.destroy()
            layout.removeAllViews()
            val nativeRequest =
                AdStateHolder.instance.getManager()?.nativeLoader?.getReadyAd(slotId)
            if (nativeRequest != null) {
                fragment.mADMNativeAD = nativeRequest
                if (fragment.mADMNativeAD == null) {
                    layout.visibility = View.GONE
                } else {
                    // Both sources map to the same view ids, so the ad_button lookup below works
                    // whichever layout showAd inflates.
                    val adConfigs = ArrayList<AdSourceConfig>()
                    // ====== admob ======
                    adConfigs.add(
                        AdSourceConfig(AdSourceConfig.Builder(R.layout.ad_native_admob).apply {
                            adSource = "admob"
                            mediaViewId = R.id.media_view
                            buttonId = R.id.ad_button
                            iconId = R.id.ad_icon
                            titleId = R.id.ad_title
                            descId = R.id.ad_desc
                        })
                    )

                    // ====== applovin ======
                    adConfigs.add(
                        AdSourceConfig(AdSourceConfig.Builder(R.layout.ad_native_applovin).apply {
                            adSource = "applovin"
                            mediaViewId = R.id.media_view
                            buttonId = R.id.ad_button
                            iconId = R.id.ad_icon
                            titleId = R.id.ad_title
                            descId = R.id.ad_desc
                        })
                    )
                    AdStateHolder.instance.getManager()?.nativeLoader?.showAd(
                        layout.context,
                        nativeRequest,
                        layout,
                        adConfigs,
                    )
                    // Relies on showAd having inflated a layout containing ad_button into the
                    // container.
                    val goButton = layout.findViewById<AppCompatButton>(R.id.ad_button)
                    goButton.text = "GO"
                    // Cancelling first keeps two pulse animations from running on the fragment at
                    // once.
                    fragment.mAnimator?.cancel()
                    fragment.mAnimator = AnimatorUtils.createPulse(goButton)
                    fragment.mAnimator?.start()
                    layout.visibility = View.VISIBLE
                }
                // Starts loading another ad for the same slot right after showing this one.
                AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(layout.context, slotId, null)
            }
        }
    }

    override fun onAdFailed(slotId: String) {
        layout.visibility = View.GONE
    }

}
