package app.ads.loader

import android.content.Context
import kotlin.jvm.internal.n_2

interface AdProvider {
    fun hasAd(adUnit: String): Boolean
    fun fetchAd(context: Context, adUnit: String, l: n_2)
    fun showAd(context: Context, adUnit: String)
}
