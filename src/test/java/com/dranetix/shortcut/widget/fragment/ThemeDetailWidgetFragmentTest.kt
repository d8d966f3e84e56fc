package com.dranetix.shortcut.widget.fragment

import activity.GemsCenterActivity
import android.animation.ValueAnimator
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dranetix.shortcut.shortcut.app.themes.api.ThemeApi
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.common.ad.AdConfigLoader
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.widget.closeHost
import com.dranetix.shortcut.widget.host
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.opened
import com.dranetix.shortcut.widget.waitUntil
import contentserver.ContentServerRule
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.GemsRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeDetailWidgetFragmentTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @After
    fun closeScreen() = closeHost()

    /**
     * Fails with NoSuchElementException if the first ten themes hold no VIP theme.
     */
    private fun vipTheme() = runBlocking { ApiProvider.getApi<ThemeApi>().getThemes("1", "10") }.data!!.list!!.first { it.isVip }

    private fun detail(theme: Theme) =
        ThemeDetailWidgetFragment().apply { arguments = bundleOf(ThemeDetailWidgetFragment.THEME to theme) }

    @Test
    fun gemsUnlockEveryWidgetOfAVipTheme() {
        val theme = vipTheme()
        // 250 gems cover the 200 the theme costs, whatever balance earlier tests left.
        GemsRepository.instance.grantGems(250)
        val balance = GemsRepository.instance.getBalance().value!!
        val fragment = detail(theme)
        host(fragment)
        val unlockBar = fragment.binding.layoutUnlock
        // The unlock bar and the theme's two widgets both appear only once loading is done.
        waitUntil { unlockBar.llUnlock.isVisible && fragment.widgetAdapter.itemCount == 2 }
        assertFalse(theme.widgets!!.any { WidgetManager.isUnlocked(it) })

        unlockBar.gemsUnlock.performClick()

        waitUntil { !unlockBar.llUnlock.isVisible }
        // One charge of 200 unlocks both widgets of the theme.
        assertEquals(balance - 200, GemsRepository.instance.getBalance().value)
        assertTrue(theme.widgets!!.all { WidgetManager.isUnlocked(it) })
    }

    @Test
    fun aViewMadeAnewOpensTheGemsCenterOnceWhenGemsAreShort() {
        // Granting minus the current balance brings it to zero.
        GemsRepository.instance.grantGems(-GemsRepository.instance.getBalance().value!!)
        val fragment = detail(vipTheme())
        val activity = host(fragment)
        // Detach and attach destroy the view and create a new one, so the click below reaches
        // listeners set on the new view.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitUntil { fragment.binding.layoutUnlock.llUnlock.isVisible }

        fragment.binding.layoutUnlock.gemsUnlock.performClick()

        // nextStartedActivity takes the started intent off the queue, so a second read returning
        // null shows the gems center was started only once.
        assertEquals(GemsCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theEditEntryStopsAnimatingWithItsView() {
        decodeBoolFlag("detail_edit_guide", false) // not the first visit: the edit entry animates
        val fragment = detail(vipTheme())
        host(fragment)
        // The animator is private and read by reflection; renaming the field breaks this test.
        val lottie = ThemeDetailWidgetFragment::class.java.getDeclaredField("lottieAnimator")
            .apply { isAccessible = true }.get(fragment) as ValueAnimator
        assertTrue(lottie.isStarted)

        // Destroying the view must stop the animator; a running one would keep driving a view that
        // is gone.
        closeHost()

        assertFalse(lottie.isStarted)
    }

    @Test
    fun aWidgetWhoseAdLoadedWhileAwayCanBeTappedAgain() {
        // The ad manager is set up before the fragment opens, so the first tap takes the ad path.
        val ads = AdStateHolder.instance.getManager()
        ads.onLoaded(null)
        ads.init(RuntimeEnvironment.getApplication(), AdConfigLoader())
        waitUntil { ads.slotConfig.isEnabled }
        val fragment = detail(vipTheme())
        host(fragment)
        val rv = fragment.binding.rvWidgets
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        val info = fragment.widgetAdapter.data[0]

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        opened!!.pause().stop() // away before the ad has loaded
        // The main looper is run for 100 ms while the screen is away, so the ad can load then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        opened!!.restart().start().resume()
        // Coming back leaves no pending ad position (-1), so the next tap is not taken for one
        // already waiting.
        assertEquals(-1, fragment.widgetAdapter.watchAdDataPos)

        // The second tap has to go through and unlock the widget.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { WidgetManager.isUnlocked(info) }
    }
}
