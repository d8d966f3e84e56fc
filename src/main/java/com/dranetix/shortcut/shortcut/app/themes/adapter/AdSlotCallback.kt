/*
 * Receives the outcome of a native ad request made for a footer row of ThemesAdapter and updates
 * that row's ad container to match. On success it takes the ready ad from the shared loader and
 * hands it two layout configs to render into the container. It then pulses the call-to-action
 * button and asks the loader for a further ad for the same slot. On failure, or when no ready ad
 * exists, it defers to the binder's clearAdView, which hides the slot. The ad handle and animator
 * live on the binder, not here, so each callback replaces what an earlier one left there.
 */
package com.dranetix.shortcut.shortcut.app.themes.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.AnimatorUtils
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import ad.loader.AdSourceConfig
import ads.core.AdCallback

class AdSlotCallback(
    val adBinder: ThemesAdapter.AdBinder,
    val container: FrameLayout,
    val holder: BaseViewHolder
) : AdCallback() {

    // Clears the ad slot
    override fun onAdFailed(slotId: String) {
        this.adBinder.clearAdView(this.container, this.holder)
    }

    // Shows the ready ad for the slot, or clears the slot when none is available
    override fun onAdLoaded(slotId: String) {
        // The binder holds one ad handle at a time, so the old ad is destroyed before a new one
        // takes its place.
        if (this.adBinder.adHandle != null) {
            this.adBinder.adHandle!!.destroy()
        }

        this.container.removeAllViews()
        // This is null when the manager, its loader or a ready ad for slotId is missing, and each
        // of those cases goes to the else branch and hides the row.
        val ready = AdStateHolder.instance.getManager()?.nativeLoader?.getReadyAd(slotId)
        if (null != ready) {
            this.adBinder.adHandle = ready
            // The two source configs share every child view id and differ only in their layout and
            // source name.
            val admobBuilder = AdSourceConfig.Builder(R.layout.ad_native_admob)
            admobBuilder.adSource = "admob"
            admobBuilder.mediaViewId = R.id.media_view
            admobBuilder.buttonId = R.id.ad_button
            admobBuilder.iconId = R.id.ad_icon
            admobBuilder.titleId = R.id.ad_title
            admobBuilder.descId = R.id.ad_desc
            val admobConfig = AdSourceConfig(admobBuilder)

            val applovinBuilder = AdSourceConfig.Builder(R.layout.ad_native_applovin)
            applovinBuilder.adSource = "applovin"
            applovinBuilder.mediaViewId = R.id.media_view
            applovinBuilder.buttonId = R.id.ad_button
            applovinBuilder.iconId = R.id.ad_icon
            applovinBuilder.titleId = R.id.ad_title
            applovinBuilder.descId = R.id.ad_desc
            val applovinConfig = AdSourceConfig(applovinBuilder)

            val configs: MutableList<AdSourceConfig> = ArrayList<AdSourceConfig>()
            configs.add(admobConfig)
            configs.add(applovinConfig)

            AdStateHolder.instance.getManager()?.nativeLoader?.showAd(
                this.container.context,
                ready,
                this.container,
                configs
            )

            val adButton: TextView = this.container.findViewById<AppCompatButton>(R.id.ad_button)
            adButton.text = "GO"
            // An earlier pulse is cancelled first, so only one animator is tracked on the binder.
            this.adBinder.animator?.cancel()
            this.adBinder.animator = AnimatorUtils.createPulse(adButton)
            this.adBinder.animator?.start()

            // Sets side padding of 7 dp and bottom padding of 20 dp; clearAdView resets all
            // padding to zero.
            this.container.setPadding(ScreenUtils.dpToPx(7), 0, ScreenUtils.dpToPx(7), ScreenUtils.dpToPx(20))

            this.container.visibility = View.VISIBLE

            // This request is made with no callback, after the current ad is already on screen.
            AdStateHolder.instance.getManager()?.nativeLoader?.loadNativeAd(this.container.context, slotId, null)
        } else {
            this.adBinder.clearAdView(this.container, this.holder)
        }
    }

}
