package adslot

import ad.loader.AdSourceConfig
import ads.mediation.RewardCallback
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.ad.AdConfigLoader
import com.google.gson.Gson
import com.qisiemoji.mediation.adapter.NetworkAdapter
import com.qisiemoji.mediation.model.Slot
import contentserver.ContentServer
import java.net.URI
import network.ApiProvider
import ads.core.AdCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and event list.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ads = AdStateHolder.instance.getManager()
    private val events = ArrayList<String>()
    private lateinit var server: ContentServer

    /** Starts the ads as the application does: the slot list comes from the (stand-in) content server. */
    private fun startAds() {
        ads.onLoaded(null)
        ads.init(activity, AdConfigLoader())
        // Waits up to 100 × 50 ms and returns as soon as slots are enabled. It does not fail on
        // timeout.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ads.slotConfig.isEnabled) return
            Thread.sleep(50)
        }
    }

    /**
     * Slot and unit JSON in the shape the server sends; units are joined into the slotUnits array.
     */
    private fun slot(id: String, vararg units: String) =
        """{"slotId":"$id","slotUnits":[${units.joinToString(",")}]}"""

    private fun unit(id: String, source: String, level: Int) =
        """{"unitId":"$id","adSource":"$source","reqLevel":$level}"""

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        server = ContentServer.start(URI(ApiProvider.BASE_URL).port)
        startAds()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun rewardedAdLoadedForTheUnlockSlotIsShownAndRewardsTheCaller() {
        ads.adLoader!!.loadUnlockReward(activity, object : RewardCallback() {
            override fun onAdLoaded(unitId: String) {
                events.add("loaded $unitId")
                ads.adLoader!!.showAd(activity, unitId)
            }

            override fun onAdShown(unitId: String) {
                events.add("shown $unitId")
            }

            override fun onReward(unitId: String) {
                events.add("reward $unitId")
            }

            override fun onAdClosed(unitId: String) {
                events.add("closed $unitId")
            }
        })
        idle()

        // The full sequence in this order, with showAd called from inside onAdLoaded.
        assertEquals(listOf("loaded unlockReward", "shown unlockReward", "reward unlockReward", "closed unlockReward"), events)
    }

    @Test
    fun nativeAdIsRenderedIntoTheContainerWithItsTitle() {
        val container = FrameLayout(activity)
        val configs = listOf(
            AdSourceConfig.Builder(R.layout.ad_native_admob).apply {
                adSource = "admob"
                titleId = R.id.ad_title
                descId = R.id.ad_desc
                buttonId = R.id.ad_button
            }.build())
        var title: String? = null
        ads.nativeLoader!!.loadNativeAd(activity, "detailNative", object : AdCallback() {
            override fun onAdLoaded(slotId: String) {
                val ad = ads.nativeLoader!!.getReadyAd(slotId)!!
                // The title is read from the network ad before showing, then compared with the
                // rendered view.
                title = (ad.ad as NetworkAdapter.Ad).title
                ads.nativeLoader!!.showAd(activity, ad, container, configs)
            }
        })
        idle()

        // A non-empty title keeps two empty texts from passing the equality below.
        assertTrue(title!!.isNotEmpty())
        assertEquals(title, container.findViewById<TextView>(R.id.ad_title).text.toString())
    }

    @Test
    fun appOpenAdOfTheSplashSlotIsShownAndClosed() {
        val appOpen = ads.appOpen!!
        val slot = appOpen.slotConfig!!.getSlot("splashAppopen")!!
        appOpen.loadSlot(slot, appOpen.slotConfig!!.nextLevel(slot, -1), object : AdCallback() {
            override fun onAdLoaded(id: String) {
                events.add("loaded $id")
            }

            override fun onAdShown(id: String) {
                events.add("shown $id")
            }

            override fun onAdClosed(id: String) {
                events.add("closed $id")
            }
        })
        idle()
        // Show only once the ad is cached.
        assertTrue(appOpen.hasCachedAd("splashAppopen"))
        appOpen.showAppOpenAd(activity, "splashAppopen")
        idle()

        assertEquals(listOf("loaded splashAppopen", "shown splashAppopen", "closed splashAppopen"), events)
    }

    @Test
    fun levelWhoseUnitsAllFailMovesOnAndFailsWithNoLevelLeft() {
        // a unit naming a network no adapter serves fails
        val slots = "[" + slot("detailInterstitial", unit("a", "unknown", 1), unit("b", "unknown", 1), unit("c", "applovin", 3)) +
            "," + slot("switchInterstitial", unit("d", "unknown", 1), unit("e", "unknown", 2)) + "]"
        // Replaces the server's slots with just these two.
        ads.onLoaded(Gson().fromJson(slots, Array<Slot>::class.java).toList())
        val callback = object : AdCallback() {
            override fun onAdFailed(id: String) {
                events.add("failed $id")
            }

            override fun onAdLoaded(id: String) {
                events.add("loaded $id")
                ads.interstitial!!.show(activity, id)
            }

            override fun onAdClosed(id: String) {
                events.add("closed $id")
            }
        }
        ads.interstitial!!.load(activity, "detailInterstitial", callback)
        ads.interstitial!!.load(activity, "switchInterstitial", callback)
        idle()

        // switchInterstitial fails once, after its levels 1 and 2, not once per unit.
        // detailInterstitial moves past failed level 1 to level 3, so it loads later, is shown and
        // is closed.
        assertEquals(listOf("failed switchInterstitial", "loaded detailInterstitial", "closed detailInterstitial"), events)
    }
}
