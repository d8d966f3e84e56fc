/*
 * Base for ad-network adapters that joins the interstitial, rewarded, ad-source and provider
 * interfaces and keeps one listener, set either by a constructor or by attach. Its load and show
 * methods only check their inputs and log; subclasses do the real work, free resources in release
 * and declare which ad sources they serve.
 */
package app.ads.adapter

import android.content.Context
import android.text.TextUtils
import ad.loader.AdSourceAdapter
import ads.core.InterstitialAdapter
import ads.mediation.RewardedAdapter
import app.ads.loader.AdProvider
import com.qisiemoji.mediation.model.AdSource
import ads.core.AdCallback
import tracking.Analytics

abstract class AdAdapter : InterstitialAdapter, RewardedAdapter, AdSourceAdapter, AdProvider {

    @JvmField
    var listener: AdapterListener? = null

    constructor() : super()

    constructor(listener: AdapterListener) {
        this.listener = listener
    }

    override fun attach(context: Context?, listener: AdapterListener, tag: AdapterConfig) {
        this.listener = listener
    }

    override fun loadInterstitial(context: Context?, slotUnitId: String?, callback: AdCallback) {
        if (context == null || TextUtils.isEmpty(slotUnitId)) {
            callback.onAdFailed(slotUnitId)
        }
        Analytics.debug("call adapter's load $slotUnitId")
        //DO OVERRIDE
    }

    override fun showInterstitial(context: Context?, slotUnitId: String?) {
        if (context == null || TextUtils.isEmpty(slotUnitId)) {
            Analytics.debug("show failed, context or slotUnitId is null")
            //fast return
            return
        }
        Analytics.debug("call adapter's show $slotUnitId")
        //DO OVERRIDE
    }

    abstract fun release()

    /**
     * AdLoader sends a slot unit to the first registered adapter that returns true here for the
     * unit's adSource.
     */
    @AdSource
    abstract fun isSlotSupported(@AdSource adSource: String): Boolean
}
