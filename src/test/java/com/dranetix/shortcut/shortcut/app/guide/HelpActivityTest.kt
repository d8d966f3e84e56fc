package com.dranetix.shortcut.shortcut.app.guide

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.utils.getInt
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    @Test
    fun helpRowsOpenTheIconGuideAndTheWidgetGuide() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val rows = help.findViewById<RecyclerView>(R.id.rvSettings)
        // Row 0 leads to the icon guide and row 1 to the widget guide. Both intents are captured
        // first, then the screens are built from them directly.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val iconGuide = shadowOf(help).nextStartedActivity
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val widgetGuide = shadowOf(help).nextStartedActivity

        val guide = Robolectric.buildActivity(GuideActivity::class.java, iconGuide).setup().get()
        // The icon guide has four pages.
        assertEquals(4, guide.findViewById<ViewPager2>(R.id.vp2_guide).adapter!!.itemCount)
        val methods = Robolectric.buildActivity(GuideWidgetActivity::class.java, widgetGuide).setup().get()
        // Opened from help, the widget guide shows two method tabs. From a widget detail it shows
        // only one.
        assertEquals(2, methods.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }

    @Test
    fun widgetGuideFromAWidgetDetailCountsSavesAndAsksForARatingAtTheSecond() {
        fun open(): GuideWidgetActivity {
            // Opening with source widget_detail makes the screen count a save.
            val intent = Intent().putExtra("source", "widget_detail")
            val activity = Robolectric.buildActivity(GuideWidgetActivity::class.java, intent).setup().get()
            // Lets posted work, including showing the rating dialog, run before the checks.
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }
        val first = open()
        // The count is kept across screens: the first opening gives 1 and the second 2.
        assertEquals(1, getInt("widget_save_success", 0))
        assertEquals(1, first.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertNull(first.supportFragmentManager.findFragmentByTag("rate"))

        val second = open()
        assertEquals(2, getInt("widget_save_success", 0))
        // At the second save the rating dialog appears under tag "rate", and show_rate_guide is
        // set.
        assertTrue(second.supportFragmentManager.findFragmentByTag("rate") is RateDialogFragment)
        assertTrue(getBoolean("show_rate_guide", false))
    }
}
