package com.dranetix.shortcut.shortcut.app.splash

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.MainActivity
import com.dranetix.shortcut.shortcut.app.guide.HelpActivity
import com.dranetix.shortcut.shortcut.app.privacy.PrivacyDialogFragment
import com.dranetix.shortcut.shortcut.app.splash.activity.SplashActivity
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import contentserver.ContentServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        // up before the application starts, as it asks for the ad configuration there
        @ClassRule @JvmField
        val contentServer = ContentServerRule()
    }

    /**
     * The app-wide ad manager; the tests read its slot config and ad caches rather than a copy of
     * their own.
     */
    private val ads = AdStateHolder.instance.getManager()

    // a cold start: no activity of an earlier test is still tracked
    @Before
    fun coldStart() {
        ActivityTracker.activities.clear()
    }

    /**
     * Polls up to 200 times, each step advancing the looper clock by 100 ms and sleeping 10 ms for
     * background threads; returns silently on timeout, so the caller's assertions report it.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun splash(intent: Intent? = null): SplashActivity {
        // The splash is built only once the ad configuration from the content server has arrived.
        waitFor { ads.slotConfig.isEnabled }
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * A German SIM country, so the splash asks for the privacy policy.
     */
    private fun inGermany() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSimCountryIso("de")
    }

    @Test
    fun acceptedPrivacyPolicyIsSavedAndTheAppOpenAdLeadsToMain() {
        inGermany()
        val activity = splash()
        val privacy = activity.supportFragmentManager.findFragmentByTag("privacy_policy") as PrivacyDialogFragment
        privacy.requireView().findViewById<View>(R.id.yes).performClick()
        assertTrue(getBoolean("privacy_has_show", false))

        var main: Intent? = null
        var adLoaded = false
        // The cache is checked at every step: an ad stays cached only between loading and being
        // shown, so one check at the end would miss it.
        waitFor {
            adLoaded = adLoaded || ads.appOpen!!.hasCachedAd("splashAppopen")
            // nextStartedActivity consumes the intent, so it is kept in main.
            shadowOf(activity).nextStartedActivity?.also { main = it } != null
        }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        // loaded, then shown (a shown ad leaves the cache)
        assertTrue(adLoaded)
        assertFalse(ads.appOpen!!.hasCachedAd("splashAppopen"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun declinedPrivacyPolicyFinishes() {
        inGermany()
        val activity = splash()
        val privacy = activity.supportFragmentManager.findFragmentByTag("privacy_policy") as PrivacyDialogFragment
        // Cancelling the dialog counts as declining, so nothing is saved.
        privacy.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertFalse(getBoolean("privacy_has_show", false))
    }

    @Test
    fun warmStartShowsTheSwitchInterstitialAndReturns() {
        // Stopping and restarting another screen makes it start the splash as a warm start.
        val controller = Robolectric.buildActivity(HelpActivity::class.java).setup()
        controller.pause().stop()
        controller.restart().start()
        val warm = shadowOf(controller.get()).nextStartedActivity
        assertTrue(warm.getBooleanExtra(SplashActivity.WARM_START, false))

        val activity = splash(warm)
        var adLoaded = false
        waitFor {
            adLoaded = adLoaded || ads.interstitial!!.isReady("switchInterstitial")
            activity.isFinishing
        }
        assertTrue(activity.isFinishing)
        assertTrue(adLoaded)
        // A warm start returns to the screen it came from, so no new activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(ads.interstitial!!.isReady("switchInterstitial"))
    }

    @Test
    fun withoutASimTheLocalesCountryAsksForThePrivacyPolicy() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        // An empty SIM country makes the app fall back to the default locale's country.
        shadowOf(telephony).setSimCountryIso("")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val activity = splash()
            assertTrue(activity.supportFragmentManager.findFragmentByTag("privacy_policy") is PrivacyDialogFragment)
        } finally {
            // The default locale is JVM-wide; it is restored, so later tests do not run as German.
            Locale.setDefault(locale)
        }
    }
}
