package app.ads.loader

import android.content.Context
import ads.core.AdCallback

interface AdProvider {
    fun hasAd(adUnit: String): Boolean
    fun fetchAd(context: Context, adUnit: String, l: AdCallback)
    fun showAd(context: Context, adUnit: String)
}
