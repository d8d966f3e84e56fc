package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.activity.WidgetLibraryActivity
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.closeHost
import com.dranetix.shortcut.widget.host
import com.dranetix.shortcut.widget.waitUntil
import contentserver.ContentServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsFragmentTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @After
    fun closeScreen() = closeHost()

    @Test
    fun showsEachCategoryFromTheServerAndOpensTheLibrary() {
        val fragment = WidgetsFragment()
        val activity = host(fragment)
        val tabs = fragment.binding.widgetsTabLayout
        // Tab titles come from the server in this order.
        assertEquals(
            listOf("Clock", "Photo", "Digital Clock", "Calendar", "Daily Quote"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // Only the first three pages are checked; each list must hold widgets of its own category
        // only.
        for ((page, category) in listOf("clock", "photo", "digital_clock").withIndex()) {
            // Selecting a page lets the pager create that page's list fragment before it is read.
            fragment.binding.widgetsViewPager.currentItem = page
            val list = fragment.fragments[page] as WidgetsListFragment
            waitUntil { list.view != null && list.binding.rvWidgetsList.adapter!!.itemCount > 0 }
            val adapter = list.binding.rvWidgetsList.adapter as WidgetAdapter
            assertEquals(setOf(category), adapter.data.map { it.category }.toSet())
        }

        fragment.binding.tvLibrary.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetLibraryActivity::class.java.name, started.component!!.className)
        // The library is told it was opened from "home_list".
        assertEquals("home_list", started.getStringExtra("source"))
    }

    @Test
    fun aViewMadeAnewHasItsPagesAgain() {
        val fragment = WidgetsFragment()
        val activity = host(fragment)
        // Detach and attach destroy the view and make a new one; pager and tabs must be filled
        // again with the same 5 pages.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        assertEquals(5, fragment.binding.widgetsViewPager.adapter!!.count)
        assertEquals(5, fragment.binding.widgetsTabLayout.tabCount)
    }
}
