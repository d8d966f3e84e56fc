package com.dranetix.shortcut.shortcut.app.themes.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dranetix.shortcut.shortcut.app.themes.adapter.ThemesAdapter
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import com.dranetix.shortcut.shortcut.app.wallpaper.activity.PreviewActivity
import contentserver.ContentServerRule
import model.FooterItem
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemesFragmentTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @Test
    fun showsTheServersThemesAndATapOpensThePreview() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ThemesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.binding.rvThemes.adapter as ThemesAdapter
        // Polls up to 100 times (about 5 s of real and 5 s of looper time) until the server's
        // first page arrives; on timeout the size assertion fails.
        for (i in 0 until 100) {
            if (adapter.data.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The ten themes of the first page plus one footer item at position 4 make 11 entries.
        assertEquals(11, adapter.data.size)
        assertEquals("Neon", (adapter.data[0] as Theme).name)
        assertTrue(adapter.data[4] is FooterItem)

        fragment.binding.rvThemes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        // The preview's position is one more than the tapped adapter row.
        assertEquals(1, intent.getIntExtra(PreviewActivity.POSITION, -1))
        // The sticky event carries only the themes, not the footer: 10, not 11.
        assertEquals(10, EventBus.getDefault().getStickyEvent(ThemeBean::class.java).list!!.size)
    }
}
