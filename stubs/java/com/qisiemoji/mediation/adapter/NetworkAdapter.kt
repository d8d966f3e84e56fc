/*
 * Stand-in for the ad networks (AdMob, AppLovin MAX, ...) behind app.ads.adapter.AdAdapter: they are
 * hosts and are not rebuilt here. One adapter per network (its @AdSource name), registered in
 * ads.config.AdSourceRegistry. It loads every unit it is asked for and reports it loaded (on the main
 * thread, as a network's callback comes); it holds one ad per unit until the ad is shown or handed out.
 * A native ad is rendered into the layout of its network's AdSourceConfig with the ad's own text; a
 * rewarded, interstitial or app-open ad is shown by reporting shown, then the reward (rewarded only),
 * then closed. A unit naming another network is not this adapter's: the loaders fail it.
 */
package com.qisiemoji.mediation.adapter

import ad.loader.AdRequest
import ad.loader.AdSourceConfig
import ads.mediation.RewardCallback
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ads.adapter.AdAdapter
import com.qisiemoji.mediation.model.AdSource
import ads.core.AdCallback

class NetworkAdapter(@AdSource private val source: String) : AdAdapter() {

    /** A loaded ad of this network, with its own text and the callback its events go to. */
    class Ad(val source: String, val unitId: String) {
        val title = "$source ad $unitId"
        val desc = "An ad of $source"
        val callToAction = "Open"
        var callback: AdCallback? = null
    }

    private val handler = Handler(Looper.getMainLooper())
    private val ads = HashMap<String, Ad>()

    override fun isSlotSupported(adSource: String): Boolean = adSource == source

    private fun load(unitId: String, callback: AdCallback?) {
        val ad = ads.getOrPut(unitId) { Ad(source, unitId) }
        ad.callback = callback
        handler.post { callback?.onAdLoaded(unitId) }
    }

    private fun show(unitId: String, reward: Boolean) {
        val ad = ads.remove(unitId) ?: return
        val callback = ad.callback
        handler.post {
            callback?.onAdShown(unitId)
            if (reward) (callback as? RewardCallback)?.onReward(unitId)
            callback?.onAdClosed(unitId)
        }
    }

    // native
    override fun loadAd(context: Context, unitId: String, callback: AdCallback) = load(unitId, callback)

    override fun supportsUnit(unitId: String): Boolean = ads.containsKey(unitId)

    override fun getAd(unitId: String): AdRequest<*>? = ads.remove(unitId)?.let { AdRequest(it) }

    override fun hasReadyAd(request: AdRequest<*>): Boolean = (request.ad as? Ad)?.source == source

    override fun showAd(context: Context, request: AdRequest<*>, container: ViewGroup, sourceConfig: AdSourceConfig) {
        val ad = request.ad as? Ad ?: return
        val view = LayoutInflater.from(context).inflate(sourceConfig.layoutId, container, false)
        view.findViewById<TextView>(sourceConfig.titleId)?.text = ad.title
        view.findViewById<TextView>(sourceConfig.descId)?.text = ad.desc
        view.findViewById<TextView>(sourceConfig.buttonId)?.text = ad.callToAction
        container.removeAllViews()
        container.addView(view)
        ad.callback?.onAdShown(ad.unitId)
    }

    // rewarded
    override fun loadRewardAd(context: Context, unitId: String, callback: RewardCallback) = load(unitId, callback)

    override fun hasUnit(unitId: String): Boolean = ads.containsKey(unitId)

    override fun showUnit(context: Context, unitId: String) = show(unitId, true)

    // app-open
    override fun fetchAd(context: Context, adUnit: String, l: AdCallback) = load(adUnit, l)

    override fun hasAd(adUnit: String): Boolean = ads.containsKey(adUnit)

    override fun showAd(context: Context, adUnit: String) = show(adUnit, false)

    // interstitial: the base load and show
    override fun loadAd2(context: Context?, mediation: String?, l: AdCallback) {
        super.loadAd2(context, mediation, l)
        if (context != null && !mediation.isNullOrEmpty()) load(mediation, l)
    }

    override fun showAd2(context: Context?, slotUnitId: String?) {
        super.showAd2(context, slotUnitId)
        if (context != null && !slotUnitId.isNullOrEmpty()) show(slotUnitId, false)
    }

    override fun release() {
        ads.clear()
    }
}
