package app.ads.adapter

import android.content.Context
import android.text.TextUtils
import ad.loader.AdSourceAdapter
import ads.core.AdListener
import ads.mediation.AdMediationTag
import app.ads.loader.AdProvider
import com.qisiemoji.mediation.model.AdSource
import ads.core.AdCallback
import tracking.Analytics

abstract class AdAdapter : AdListener, AdMediationTag, AdSourceAdapter, AdProvider {

    @JvmField
    var listener: AdapterListener? = null

    constructor() : super()

    constructor(listener: AdapterListener) {
        this.listener = listener
    }

    override fun attach(context: Context?, l: AdapterListener, tag: AdapterConfig) {
        this.listener = l
    }

    override fun loadAd2(context: Context?, mediation: String?, l: AdCallback) {
        if (context == null || TextUtils.isEmpty(mediation)) {
            l.onAdFailed(mediation)
        }
        Analytics.debug("call adapter's load $mediation")
        //DO OVERRIDE
    }

    override fun showAd2(context: Context?, slotUnitId: String?) {
        if (context == null || TextUtils.isEmpty(slotUnitId)) {
            Analytics.debug("show failed, context or slotUnitId is null")
            //fast return
            return
        }
        Analytics.debug("call adapter's show $slotUnitId")
        //DO OVERRIDE
    }

    abstract fun release()

    @AdSource
    abstract fun isSlotSupported(@AdSource adSource: String): Boolean
}
