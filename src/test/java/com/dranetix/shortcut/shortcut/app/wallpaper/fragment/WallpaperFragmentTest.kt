package com.dranetix.shortcut.shortcut.app.wallpaper.fragment

import android.app.WallpaperManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment
import com.dranetix.shortcut.shortcut.app.themes.api.ThemeApi
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.shortcut.common.ad.AdConfigLoader
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.GemsRepository
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperFragmentTest {
    /**
     * The server is started and stopped by hand rather than by the rule, so stopServer can first
     * close the opened detail screen.
     */
    private lateinit var server: ContentServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // frames on the looper's clock: the ads' endless pulse animation then runs one frame at a time
        ShadowChoreographer.setPaused(true)
        // The server listens on the API base URL's port, so the app's API client reaches it.
        server = ContentServer.start(URI(ApiProvider.BASE_URL).port)
    }

    @After
    fun stopServer() {
        opened?.pause()?.stop()?.destroy() // it would go on hearing later tests' widget pins
        server.stop()
    }

    /**
     * Themes are fetched from the server, so every field is what the detail screen gets in the
     * app.
     */
    private fun theme(name: String): Theme =
        runBlocking { ApiProvider.getApi<ThemeApi>().getThemes("1", "10").data!!.list!!.first { it.name == name } }

    /**
     * Kept so that stopServer can destroy the last detail screen opened.
     */
    private var opened: ActivityController<ThemeDetailActivity>? = null

    private fun detail(theme: Theme): ThemeDetailActivity {
        val intent = Intent(app, ThemeDetailActivity::class.java).putExtra("theme", theme)
        opened = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup()
        val activity = opened!!.get()
        // 100 ms of looper time, for the screen's posted setup work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    /**
     * Returns the first activity started, polling up to 100 times (about 5 s); null on timeout, so
     * the caller's !! fails there.
     */
    private fun waitFor(activity: ThemeDetailActivity): Intent? {
        for (i in 0 until 100) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return null
    }

    @Test
    fun setsTheHomeScreenWallpaperAndShowsTheResult() {
        val theme = theme("Neon")
        val activity = detail(theme)
        activity.findViewById<View>(R.id.tvInstallWallpaper).performClick()
        // The dialog's set-wallpaper choice sets the home screen wallpaper, checked below as
        // FLAG_SYSTEM.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSetWallpaper).performClick()

        val result = waitFor(activity)!!
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(app.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast())
        assertEquals(AddSuccessActivity::class.java.name, result.component!!.className)

        // The result intent is run in an AddSuccessActivity built here, since no activity is
        // launched from a recorded intent.
        val success = Robolectric.buildActivity(AddSuccessActivity::class.java, result).setup().get()
        assertEquals(app.getString(R.string.set_up_successfully), success.binding.tvSuccess.text.toString())
        // The rate dialog shows only after posted work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(success.supportFragmentManager.findFragmentByTag("rate") is RateDialogFragment)
        assertTrue(getBoolean("show_rate_guide", false))
    }

    @Test
    fun aVipWallpaperUnlocksWithGems() {
        val theme = theme("Midnight")
        // The unlock flag's key is the prefix followed by the theme's first wallpaper.
        val key = "theme_unlock" + theme.wallpaper!![0]
        // Enough gems for the 200-gem price; the balance is read after the grant, as the
        // repository may hold gems from earlier tests.
        GemsRepository.instance.grantGems(500)
        val balance = GemsRepository.instance.getBalance().value!!
        val activity = detail(theme)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutUnlock).visibility)
        assertFalse(getBoolean(key, false))

        activity.findViewById<View>(R.id.gemsUnlock).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Unlocking takes exactly 200 gems.
        assertEquals(balance - 200, GemsRepository.instance.getBalance().value)
        assertTrue(getBoolean(key, false))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutUnlock).visibility)
    }

    @Test
    fun aVipWallpaperUnlocksWithARewardedAd() {
        val ads = AdStateHolder.instance.getManager()
        ads.onLoaded(null)
        // The ad manager is set up here, since no splash runs in this test.
        ads.init(app, AdConfigLoader())
        val theme = theme("Midnight")
        val key = "theme_unlock" + theme.wallpaper!![0]
        val activity = detail(theme)

        // The watch-ad tap is made only once the ad configuration has arrived.
        for (i in 0 until 100) {
            if (ads.slotConfig.isEnabled) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        activity.findViewById<View>(R.id.includeWatchAd).performClick()
        // The unlock panel hides once the rewarded ad has paid out; this polls up to 100 times for
        // it.
        for (i in 0 until 100) {
            if (activity.findViewById<View>(R.id.layoutUnlock).visibility == View.GONE) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        assertTrue(getBoolean(key, false))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutUnlock).visibility)
    }
}
