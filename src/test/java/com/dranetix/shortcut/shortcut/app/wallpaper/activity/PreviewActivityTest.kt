package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import android.content.Intent
import android.os.Looper
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.themes.api.ThemeApi
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import contentserver.ContentServerRule
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {
    @get:Rule
    val contentServer = ContentServerRule()

    /** The preview as the themes tab opens it: the first page of themes as the sticky event, at a position. */
    private fun open(position: Int): PreviewActivity {
        // The same first page, page "1" of size "10", that the themes tab loads.
        val themes = runBlocking { ApiProvider.getApi<ThemeApi>().getThemes("1", "10").data!!.list!! }
        // Posted sticky, so the activity receives it when it registers, after this call.
        EventBus.getDefault().postSticky(ThemeBean(false, true, themes))
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java)
            .putExtra(PreviewActivity.POSITION, position)
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        idleUntil { activity.adapter.data.isNotEmpty() }
        return activity
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and advancing the looper 50 ms each time; returns
     * silently on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun getThemePreloadsTheIconsThenOpensTheDetail() {
        val activity = open(1)
        // Ten themes plus a wrap-around copy at each end: the last theme before the first, and the
        // first after the last.
        assertEquals(12, activity.adapter.data.size)

        activity.adapter.getViewByPosition(1, R.id.rlGetTheme)!!.performClick()

        var started: Intent? = null
        idleUntil {
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        val detail = started!!
        assertEquals(ThemeDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("Neon", detail.getParcelableExtra<Theme>("theme")!!.name)
        // Once the icons are preloaded, the item is marked as cached.
        assertTrue(activity.adapter.getItem(1).cache)
    }

    @Test
    fun theLastPageLoadsTheNextThemesIntoTheLoop() {
        // Position 10 is the last real theme, where the next page is requested.
        val activity = open(10)
        activity.adapter.loadMoreModule.loadMoreToLoading()
        idleUntil { activity.adapter.data.size > 12 }

        val names = activity.adapter.data.map { it.theme.name }
        // 10 + 4 themes plus the two end copies make 16; the leading copy now shows the new last
        // theme, Aurora.
        assertEquals(16, names.size)
        assertEquals(listOf("Aurora", "Neon"), listOf(names.first(), names.last()))
        assertEquals(listOf("Galaxy", "Autumn", "Sakura", "Mono", "Aurora"), names.subList(10, 15))
    }
}
