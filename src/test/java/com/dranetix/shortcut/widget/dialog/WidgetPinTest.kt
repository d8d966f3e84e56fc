package com.dranetix.shortcut.widget.dialog

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.widget.closeHost
import com.dranetix.shortcut.widget.fragment.WidgetsFragment
import com.dranetix.shortcut.widget.fragment.WidgetsListFragment
import com.dranetix.shortcut.widget.host
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.provider.Widget2x2Provider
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
class WidgetPinTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @After
    fun closeScreen() = closeHost()

    @Test
    fun pinsTheChosenWidgetSavesItUnderItsIdAndOpensTheResultScreen() {
        val fragment = WidgetsFragment()
        val activity = host(fragment)
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        // Robolectric reports pinning as unsupported unless told otherwise, and the add button
        // needs it supported to pin at all.
        shadowOf(appWidgetManager).setRequestPinAppWidgetSupported(true)
        val list = fragment.fragments[0] as WidgetsListFragment
        waitUntil { list.view != null && list.binding.rvWidgetsList.findViewHolderForAdapterPosition(0) != null }

        // Position 0 of the first list is clock_1, as the assertions below expect.
        list.binding.rvWidgetsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("widget_detail")?.view != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("widget_detail")!!
        detail.requireView().findViewById<View>(R.id.tvAdd).performClick()

        // The result screen starts only after the pin is handled, which happens off the click.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddSuccessActivity::class.java.name, started.component!!.className)
        // The size travels as the WidgetSize ordinal; a 2x2 widget is SMALL.
        assertEquals(WidgetSize.SMALL.ordinal, started.getIntExtra("size", -1))
        // single() fails if the click pinned no widget or more than one.
        val appWidgetId = appWidgetManager.getAppWidgetIds(ComponentName(activity, Widget2x2Provider::class.java)).single()
        assertEquals("clock_1", WidgetManager.loadWidget(appWidgetId)!!.id)
        // The library's SMALL entry records the id the new widget got.
        assertEquals(appWidgetId, WidgetManager.getWidgetLibrary()[WidgetSize.SMALL.ordinal]!!.single().widgetId)
        // The pinned clock is drawn with its analog clock view.
        waitUntil { shadowOf(appWidgetManager).getViewFor(appWidgetId)?.findViewById<View>(R.id.analogClock) != null }
        // The dialog's shared widgetInfo is cleared after the pin, so it cannot leak into a later
        // one.
        assertEquals(null, WidgetDetailDialog.widgetInfo)
    }
}
