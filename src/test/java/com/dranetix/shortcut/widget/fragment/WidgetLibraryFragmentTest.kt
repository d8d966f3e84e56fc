package com.dranetix.shortcut.widget.fragment

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.activity.WidgetLibraryActivity
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.provider.Widget2x2Provider
import com.dranetix.shortcut.widget.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    @Test
    fun listsTheSavedWidgetsOfEachSizeNewestFirstAndDeletesOne() {
        WidgetManager.widgetLibraryCache = null // the library of this test's app only
        // Two SMALL entries and one MEDIUM entry, with clock_1 saved before photo_1.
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
        // Newest first: photo_1 was saved last, so it comes before clock_1.
        assertEquals(listOf("photo_1", "clock_1"), shown(WidgetSize.SMALL))
        assertEquals(listOf("calendar_1"), shown(WidgetSize.MEDIUM))

        val small = pages.single { it.widgetSize == WidgetSize.SMALL }.binding.rvWidgets
        // Deletes photo_1, the entry at position 0.
        small.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDel).performClick()
        // The list updates at once, while the file is written later, so the file is polled below.
        assertEquals(listOf("clock_1"), shown(WidgetSize.SMALL))
        val saved = File(context.getDir("saved_objects", Context.MODE_PRIVATE), "widgets_library")
        waitUntil { saved.exists() && !saved.readText().contains("photo_1") }
        assertFalse(saved.readText().contains("photo_1"))
        // The in-memory library drops the entry too.
        assertEquals(listOf("clock_1"), WidgetManager.getWidgetLibrary()[WidgetSize.SMALL.ordinal]!!.map { it.id })
        controller.pause().stop().destroy() // it would go on hearing later tests' widget pins
    }

    @Test
    fun aTapOnAPlacedWidgetOpensTheLibraryAndTheChosenWidgetTakesItsPlace() {
        // Starts from the file, not from another test's cache.
        WidgetManager.widgetLibraryCache = null
        WidgetManager.saveWidgetToLibrary(WidgetSize.SMALL, WidgetInfo("clock_1", "a.png", "clock", widgetLayout = 1), isEdit = false)
        val manager = AppWidgetManager.getInstance(context)
        // A placed SMALL widget showing the empty layout.
        val id = shadowOf(manager).createWidget(Widget2x2Provider::class.java, R.layout.widget_layout_small_empty)
        WidgetManager.updateWidget(context, WidgetSize.SMALL, id, manager) // nothing bound yet: the empty widget

        // Tapping the empty widget's container starts the library screen.
        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.widgetContainer).performClick()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(WidgetLibraryActivity::class.java.name, opened.component!!.className)
        // The library is built from the intent the widget started, so what that intent carries
        // reaches the page.
        val controller = Robolectric.buildActivity(WidgetLibraryActivity::class.java, opened).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<WidgetLibraryFragment>()
            .single { it.widgetSize == WidgetSize.SMALL }
        waitUntil { page.binding.rvWidgets.findViewHolderForAdapterPosition(0) != null }
        page.binding.rvWidgets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Picking the entry binds it to the placed widget's id and finishes the screen.
        waitUntil { WidgetManager.loadWidget(id)?.id == "clock_1" }
        assertTrue(controller.get().isFinishing)
        // The library entry now records the placed widget's id.
        assertEquals(id, WidgetManager.getWidgetLibrary()[WidgetSize.SMALL.ordinal]!!.single().widgetId)
        // Same as above: left alive, it would hear later tests' widget pins.
        controller.pause().stop().destroy()
    }
}
