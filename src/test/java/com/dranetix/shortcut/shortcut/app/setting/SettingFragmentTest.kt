package com.dranetix.shortcut.shortcut.app.setting

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.guide.GuideActivity
import com.dranetix.shortcut.shortcut.app.guide.GuideWidgetActivity
import com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test builds a fresh activity; only the main looper and the shadows' recorded intents are
 * used to observe what a row does.
 */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    @Test
    fun rowsOpenTheGuidesTheRateDialogAndFeedback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the list's posted layout, so view holders exist for the rows before they are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.rvSettings)
        // Each click idles the main looper, so the started activity or the shown dialog is
        // recorded before the assertion reads it.
        fun click(position: Int) {
            rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val started = shadowOf(activity)

        // The positions fix the row order: guide, widget guide, rate, feedback; reordering the
        // settings list breaks these indexes.
        click(0)
        assertEquals(GuideActivity::class.java.name, started.nextStartedActivity.component!!.className)
        click(1)
        assertEquals(GuideWidgetActivity::class.java.name, started.nextStartedActivity.component!!.className)
        click(2)
        assertTrue(fragment.childFragmentManager.findFragmentByTag("rate") is RateDialogFragment)
        click(3)
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@example.com", mail.dataString)
    }
}
