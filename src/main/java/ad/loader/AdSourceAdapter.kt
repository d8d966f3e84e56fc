/*
 * Contract for an ad source: it reports which unit ids it serves, loads ads for a unit through a
 * callback, and hands back and shows ready ads.
 */
package ad.loader

import android.content.Context
import android.view.ViewGroup
import ads.core.AdCallback

interface AdSourceAdapter {
        fun supportsUnit(unitId: String): Boolean
        fun hasReadyAd(request: AdRequest<*>): Boolean
        fun getAd(unitId: String): AdRequest<*>?
        fun loadAd(context: Context, unitId: String, callback: AdCallback)
        fun showAd(context: Context, request: AdRequest<*>, container: ViewGroup, sourceConfig: AdSourceConfig)
    }
