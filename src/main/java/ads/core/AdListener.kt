package ads.core

import android.content.Context
import app.ads.adapter.AdapterConfig
import app.ads.adapter.AdapterListener

interface AdListener {
    fun attach(context: Context?, l: AdapterListener, tag: AdapterConfig)
    fun loadAd2(context: Context?, mediation: String?, l: AdCallback)
    fun showAd2(context: Context?, slotUnitId: String?)
}
