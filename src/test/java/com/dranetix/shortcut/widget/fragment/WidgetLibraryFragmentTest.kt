package com.dranetix.shortcut.widget.fragment

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.activity.WidgetLibraryActivity
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WidgetLibraryFragmentTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheSavedWidgetsOfEachSizeNewestFirstAndDeletesOne() {
        WidgetManager.widgetLibraryCache = null // the library of this test's app only
        WidgetManager.saveWidgetToLibrary(WidgetSize.SMALL, WidgetInfo("clock_1", "a.png", "clock", widgetLayout = 1), isEdit = false)
        WidgetManager.saveWidgetToLibrary(WidgetSize.SMALL, WidgetInfo("photo_1", "b.png", "photo"), isEdit = false)
        WidgetManager.saveWidgetToLibrary(WidgetSize.MEDIUM, WidgetInfo("calendar_1", "c.png", "calendar", widgetLayout = 2), isEdit = false)

        val controller = Robolectric.buildActivity(WidgetLibraryActivity::class.java, Intent().putExtra("source", "home_list")).setup()
        val activity = controller.get()
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<WidgetLibraryFragment>()
        fun shown(size: WidgetSize): List<String> {
            val adapter = pages.single { it.widgetSize == size }.binding.rvWidgets.adapter as BaseQuickAdapter<*, *>
            return adapter.data.map { (it as WidgetInfo).id }
        }
        waitUntil { shown(WidgetSize.SMALL).isNotEmpty() && shown(WidgetSize.MEDIUM).isNotEmpty() }
        assertEquals(listOf("photo_1", "clock_1"), shown(WidgetSize.SMALL))
        assertEquals(listOf("calendar_1"), shown(WidgetSize.MEDIUM))

        val small = pages.single { it.widgetSize == WidgetSize.SMALL }.binding.rvWidgets
        small.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDel).performClick()
        assertEquals(listOf("clock_1"), shown(WidgetSize.SMALL))
        val saved = File(context.getDir("saved_objects", Context.MODE_PRIVATE), "widgets_library")
        waitUntil { saved.exists() && !saved.readText().contains("photo_1") }
        assertFalse(saved.readText().contains("photo_1"))
        assertEquals(listOf("clock_1"), WidgetManager.getWidgetLibrary()[WidgetSize.SMALL.ordinal]!!.map { it.id })
        controller.pause().stop().destroy() // it would go on hearing later tests' widget pins
    }
}
