package adslot

import ad.loader.NativeAdLoader
import adloader.AdLoader
import ads.config.AdSourceRegistry
import ads.config.SlotConfig
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ads.loader.InterstitialAdLoader
import com.qisiemoji.mediation.model.Slot
import java.util.concurrent.Executors

/**
 * The ads of the app, one loader per format, all over the slots of the ad configuration.
 * init() (at the application's start) makes the loaders and asks the AdLoader for the slots.
 */
class AdConfig private constructor() : AdSlotCallback {
    val slotConfig = SlotConfig()

    var nativeLoader: NativeAdLoader? = null
        private set
    var adLoader: ads.mediation.AdLoader? = null
        private set
    var appOpen: app.ads.loader.AdLoader? = null
        private set
    var interstitial: InterstitialAdLoader? = null
        private set

    fun init(context: Context, loader: AdLoader) {
        val handler = Handler(Looper.getMainLooper())
        val executor = Executors.newSingleThreadExecutor()
        val registry = AdSourceRegistry()
        nativeLoader = NativeAdLoader(handler, executor, slotConfig, registry)
        adLoader = ads.mediation.AdLoader(handler, executor, slotConfig, registry)
        appOpen = app.ads.loader.AdLoader(handler, executor, slotConfig, registry, context.applicationContext)
        interstitial = InterstitialAdLoader(handler, executor, slotConfig, registry)
        loader.load(this)
    }

    override fun onLoaded(slots: List<Slot>?) {
        slotConfig.slots = slots
    }

    companion object {
        private val instance = AdConfig()

        @JvmStatic
        fun getInstance(): AdConfig = instance
    }
}
