package ads.core

import android.content.Context
import app.ads.adapter.AdapterConfig
import app.ads.adapter.AdapterListener

/** The interstitial side of a network adapter: attached, then loads and shows a unit. */
interface InterstitialAdapter {
    fun attach(context: Context?, listener: AdapterListener, tag: AdapterConfig)
    /**
     * The callback's events must carry slotUnitId, since the level loader compares it with its
     * preferred units.
     */
    fun loadInterstitial(context: Context?, slotUnitId: String?, callback: AdCallback)
    fun showInterstitial(context: Context?, slotUnitId: String?)
}
