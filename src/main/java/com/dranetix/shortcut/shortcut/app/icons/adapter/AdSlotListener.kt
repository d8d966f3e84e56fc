/*
 * Handles one native ad request made by IconsAdapter.AdBinder for a list footer. On failure, or
 * when no ready ad is found for the slot, it asks the binder to hide the row. On success it
 * replaces the binder's previous ad and renders the ready ad into the container, using a layout
 * per ad source: admob or applovin. It then relabels the button and pulses it, shows the
 * container, and starts loading the next ad for the same slot.
 */
package com.dranetix.shortcut.shortcut.app.icons.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.AnimatorUtils
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils

import ad.loader.AdSourceConfig

import ads.core.AdCallback

class AdSlotListener(
    private val adBinder: IconsAdapter.AdBinder,
    private val container: FrameLayout,
    private val holder: BaseViewHolder
) : AdCallback() {
    override fun onAdFailed(slotId: String) {
        adBinder.hideAd(container, holder)
    }

    override fun onAdLoaded(slotId: String) {
        // The binder holds one ad at a time, so the old one is destroyed and its views cleared
        // before the new one is placed.
        adBinder.nativeAd?.destroy()
        container.removeAllViews()
        val adRequest = AdStateHolder.instance.getManager()?.nativeLoader?.getReadyAd(slotId)

        if (adRequest != null) {
            adBinder.nativeAd = adRequest
            // Both configs map the same view ids, so the button lookup below works for either
            // source.
            val configList = arrayListOf(
                AdSourceConfig.Builder(R.layout.ad_native_admob).apply {
                    adSource = "admob"
                    mediaViewId = R.id.media_view
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                }.build(),
                AdSourceConfig.Builder(R.layout.ad_native_applovin).apply {
                    adSource = "applovin"
                    mediaViewId = R.id.media_view
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                }.build()
            )
            AdStateHolder.instance.getManager()?.nativeLoader?.showAd(
                container.context,
                adRequest,
                container,
                configList
            )
            // The lookup runs after showAd so the button comes from the inflated ad layout. The
            // animator is stored on the binder so hideAd can cancel it.
            val adButton = container.findViewById<AppCompatButton>(R.id.ad_button)
            adButton.text = "GO"
            AnimatorUtils.createPulse(adButton).also { adBinder.animator = it }.start()
            container.setPadding(0, ScreenUtils.dpToPx(20), 0, 0)
            container.visibility = View.VISIBLE
            // Preloads the next ad with no callback; it is picked up later by getReadyAd.
            AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(container.context, slotId, null)
        } else {
            adBinder.hideAd(container, holder)
        }
    }
}
