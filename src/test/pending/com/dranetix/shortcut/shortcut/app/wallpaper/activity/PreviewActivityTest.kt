package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import android.content.Intent
import android.os.Looper
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.themes.api.ThemeApi
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {
    private lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer.start(URI(ApiProvider.BASE_URL).port)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun getThemePreloadsTheIconsThenOpensTheDetail() {
        val themes = runBlocking { ApiProvider.getApi<ThemeApi>().getThemes("1", "10").data!!.list!! }
        EventBus.getDefault().postSticky(ThemeBean(false, true, themes))
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java)
            .putExtra(PreviewActivity.POSITION, 1)
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        for (i in 0 until 100) {
            if (activity.adapter.data.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(12, activity.adapter.data.size)

        activity.adapter.getViewByPosition(1, R.id.rlGetTheme)!!.performClick()

        var started: Intent? = null
        for (i in 0 until 100) {
            started = shadowOf(activity).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(ThemeDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals("Neon", started.getParcelableExtra<Theme>("theme")!!.name)
        assertTrue(activity.adapter.getItem(1).cache)
    }
}
