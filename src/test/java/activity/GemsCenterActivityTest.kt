package activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.TextView
import billing.SkuConfig
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.ad.AdConfigLoader
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.utils.getInt
import com.xm.play.billing.Billing
import contentserver.ContentServer
import dialog.AlertDialogs
import kotlinx.coroutines.runBlocking
import model.GemsItems
import network.ApiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import repository.GemsRepository
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GemsCenterActivityTest {
    private val repository = GemsRepository.instance
    private val ads = AdStateHolder.instance.getManager()

    private fun balance() = repository.getBalance().value!!

    /** Frames only as the clock is moved: the center's ad button pulses for ever. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Advances the paused main looper by 50 ms, running every task due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Polls for up to 5 s of wall time for work on other threads, advancing the looper between
     * checks. It never fails on timeout; the next assertion does. The last idle runs what the
     * final step posted.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    private fun open(): GemsCenterActivity {
        val center = Robolectric.buildActivity(GemsCenterActivity::class.java).setup().get()
        // Rows are loaded off the main thread; tests read data only after they are in.
        waitFor { center.gemsCenterAdapter.data.size >= 6 }
        return center
    }

    /** The view of the first row holding a [T], scrolled into view. */
    private inline fun <reified T> GemsCenterActivity.row(): View {
        // A missing row gives -1, and the test fails at the !! below.
        val position = gemsCenterAdapter.data.indexOfFirst { it is T }
        binding.rvTask.scrollToPosition(position)
        idle()
        return binding.rvTask.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Starts the ads as the application does: the slots come from the (stand-in) content server. */
    private fun startAds() {
        // The server listens on the port of BASE_URL and is stopped once the slots are in.
        val server = ContentServer.start(URI(ApiProvider.BASE_URL).port)
        ads.onLoaded(null)
        ads.init(RuntimeEnvironment.getApplication(), AdConfigLoader())
        // No failure on timeout; later ad steps fail instead.
        waitFor { ads.slotConfig.isEnabled }
        server.stop()
    }

    @Test
    fun theListHasItsRows() {
        val rows = open().gemsCenterAdapter.data
        assertEquals(listOf("Bonus", "Get coins for free"), rows.filterIsInstance<GemsItems.HeaderItem>().map { it.title })
        assertEquals(listOf(1000, 3000), rows.filterIsInstance<GemsItems.GemsPurchaseItem>().map { it.coins })
        assertEquals(1, rows.count { it is GemsItems.DailyGiftResult })
        assertEquals(1, rows.count { it is GemsItems.VideoItem })
        assertEquals(1, rows.count { it is GemsItems.CoinsItem })
    }

    @Test
    fun dailyGiftOncePerDayThenTheReminderOptIn() {
        val center = open()
        val before = balance()
        center.row<GemsItems.DailyGiftResult>().findViewById<View>(R.id.btnGems).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The daily gift is 100 coins, credited before its dialog shows.
        assertEquals(before + 100, balance())
        val gift = ShadowDialog.getLatestDialog() as AlertDialogs
        assertEquals("You earned 100 coins", (gift.getView(R.id.content) as TextView).text.toString())

        gift.findViewById<View>(R.id.ok).performClick()
        waitFor { ShadowDialog.getLatestDialog() !== gift }
        // The second dialog is the reminder opt-in; its ok sets gems_notify.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        assertTrue(getBoolean("gems_notify", false))

        // A fresh center reads the stored state, so the gift button stays disabled for the rest of
        // the day.
        assertFalse(open().row<GemsItems.DailyGiftResult>().findViewById<View>(R.id.btnGems).isEnabled)
    }

    @Test
    fun watchingAVideoGrantsOnTheRewardUpToTheDailyLimit() {
        startAds()
        val center = open()
        val before = balance()
        val gems = center.gemsCenterAdapter.data.filterIsInstance<GemsItems.VideoItem>().single().count
        center.row<GemsItems.VideoItem>().findViewById<View>(R.id.btnGems).performClick()
        waitFor { center.watchVideoDialog?.isShowing == true }
        assertEquals(before + gems, balance())
        // After the reward, the row shows the next video's count, 10 more.
        assertEquals(gems + 10, center.gemsCenterAdapter.data.filterIsInstance<GemsItems.VideoItem>().single().count)

        // the last video of the day gives the task's full amount
        while (repository.getRewardCount() < repository.getRewardLimit() - 1) repository.claimAdReward()
        assertEquals(repository.getTaskAdCount(), runBlocking { center.watchVideoViewModel.getData() }.count)
        while (repository.getRewardCount() < repository.getRewardLimit()) repository.claimAdReward()
        // With the limit reached, this watch is refused; the progress going away marks its end.
        center.watchVideoDialog!!.findViewById<View>(R.id.ok).performClick()
        waitFor { center.watchVideoDialog!!.findViewById<View>(R.id.rlProgress).visibility == View.GONE }
        // Neither the direct claims nor the refused watch added gems.
        assertEquals(before + gems, balance())
    }

    @Test
    fun sharingGrantsThreeTimesADayAndStartsTheChooser() {
        val center = open()
        val before = balance()
        val gems = center.gemsCenterAdapter.data.filterIsInstance<GemsItems.CoinsItem>().single().gems
        // Each share opens a chooser whose text carries the store link for this package.
        repeat(3) {
            center.row<GemsItems.CoinsItem>().findViewById<View>(R.id.btnGems).performClick()
            idle()
            val chooser = shadowOf(center).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text.contains("details?id=com.dranetix.shortcut&"))
        }
        assertEquals(before + 3 * gems, balance())
        // task_share counts down from 3. At 0 the share row is no longer listed.
        assertEquals(0, getInt("task_share", 3))
        assertFalse(open().gemsCenterAdapter.data.any { it is GemsItems.CoinsItem })
    }

    @Test
    fun aPackIsGrantedOnlyWhenTheStoreReportsItBought() {
        val center = open()
        val before = balance()
        val pack = center.row<GemsItems.GemsPurchaseItem>()
        idle()
        assertEquals("$ 0.99", pack.findViewById<TextView>(R.id.tv_purchase_gems_price).text.toString())
        pack.performClick()
        idle()
        // A click alone starts the purchase but grants nothing.
        assertEquals(before, balance())

        // Reports the first pack's SKU as bought, as the store would.
        Billing.billingRepository.billingDataSource.markPurchased(SkuConfig.gemsSkuIds[0])
        waitFor { balance() == before + 1000 }
        assertEquals(before + 1000, balance())
        // Reopening must not grant the same purchase again.
        open()
        assertEquals(before + 1000, balance())
    }

    @Test
    fun theNativeAdIsRenderedAndTheInterstitialShownOnOpen() {
        startAds()
        // Loaded on a separate activity so it is ready before the center opens. Once the center
        // shows it, it is no longer ready.
        ads.interstitial!!.load(Robolectric.buildActivity(Activity::class.java).setup().get(), "detailInterstitial", null)
        waitFor { ads.interstitial!!.isReady("detailInterstitial") }
        val center = open()
        waitFor { center.binding.flAd.childCount > 0 }
        assertEquals("admob ad detailNative_admob", center.binding.flAd.findViewById<TextView>(R.id.ad_title).text.toString())
        assertFalse(ads.interstitial!!.isReady("detailInterstitial"))
    }

    @Test
    fun aTurnedScreenLetsTheAdOfTheOldOneGo() {
        startAds()
        val controller = Robolectric.buildActivity(GemsCenterActivity::class.java).setup()
        val old = controller.get().binding.flAd
        waitFor { old.childCount > 0 }

        // The activity is recreated. The new container must hold exactly one ad, and the old one
        // must be emptied.
        controller.configurationChange(Configuration(controller.get().resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })

        waitFor { controller.get().binding.flAd.childCount > 0 }
        assertEquals(1, controller.get().binding.flAd.childCount)
        assertEquals(0, old.childCount)
    }
}
