package com.dranetix.shortcut.widget.provider

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import app.widget.clock2.WidgetRegistry
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.notification.WidgetNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)

    /**
     * Writes a 40x40 PNG of one colour and returns its path; (20, 20) is its centre.
     */
    private fun photo(name: String, color: Int): String {
        val file = File(context.cacheDir, "$name.png")
        file.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.path
    }

    /** Places a widget, binds [info] to it and has its provider update it, as the rotation alarm does. */
    private fun place(provider: Class<out BaseWidgetProvider>, info: WidgetInfo): Int {
        // A placed widget whose shown layout is the empty one until the update below.
        val id = shadowOf(manager).createWidget(provider, R.layout.widget_layout_small_empty)
        // Binds the widget by storing the info as JSON under "widget_<id>".
        mmkvHolder.putString("widget_$id", gson.toJson(info))
        update(id)
        return id
    }

    private fun update(id: Int, rotate: Boolean = false) {
        // A custom action, not the system update action; "loop_img" set to "1" marks a slideshow
        // step.
        val intent = Intent("android.iconchanger.widget.action.ACTION_APPWIDGET_UPDATE")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        if (rotate) intent.putExtra("loop_img", "1")
        // onReceive is called directly on the provider, so the update starts on this thread rather
        // than through a broadcast.
        shadowOf(manager).getAppWidgetProviderFor(id).onReceive(context, intent)
    }

    /**
     * Drawing finishes asynchronously, so this polls for up to 5 s, idling the main looper each
     * round, until the view holds a bitmap.
     */
    private fun drawn(id: Int, viewId: Int): Bitmap {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val image = shadowOf(manager).getViewFor(id).findViewById<ImageView>(viewId)
            (image?.drawable as? BitmapDrawable)?.bitmap?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("widget $id not drawn")
    }

    @Test
    fun eachCategoryIsDrawnIntoTheRemoteViews() {
        val bg = photo("bg", Color.BLUE)
        val quote = place(Widget4x2Provider::class.java, WidgetInfo("q", bg, "daily_quote", "#FFFFFF", dailyQuote = "Stay curious.", widgetLayout = 3))
        // Taken before the digital clock is placed, so the time shown may be this minute or the
        // next one.
        val before = SimpleDateFormat("HH:mm").format(Date())
        val digital = place(Widget2x2Provider::class.java, WidgetInfo("d", bg, "digital_clock", "#FFFFFF", "dm", widgetLayout = 1))
        val calendar = place(Widget4x4Provider::class.java, WidgetInfo("c", bg, "calendar", "#59514A", widgetLayout = 2))
        val clock = place(Widget2x2Provider::class.java, WidgetInfo("k", bg, "clock", widgetLayout = 2))
        val blank = place(Widget2x2Provider::class.java, WidgetInfo("p", bg, "photo"))

        // text widgets: laid out off-screen, drawn whole into ivWidget
        for (id in listOf(quote, digital, calendar)) drawn(id, R.id.ivWidget)
        // The registry keeps each text widget's off-screen view, from which the drawn texts are
        // read.
        fun text(id: Int, viewId: Int) = WidgetRegistry.widgets[id]!!.widgetView!!.findViewById<TextView>(viewId).text.toString()
        assertEquals("Stay curious.", text(quote, R.id.tvDailyQuote))
        assertTrue(text(digital, R.id.tvTime) in setOf(before, SimpleDateFormat("HH:mm").format(Date()))) // drawn in the minute the test ran
        assertEquals(SimpleDateFormat("MMMM").format(Date()), text(calendar, R.id.month_label))
        // clock and photo: the background goes straight into ivBg, the clock keeps its live AnalogClock
        assertNotNull(shadowOf(manager).getViewFor(clock).findViewById(R.id.analogClock))
        // The centre pixel has the background photo's colour.
        assertEquals(Color.BLUE, drawn(clock, R.id.ivBg).getPixel(20, 20))
        assertEquals(Color.BLUE, drawn(blank, R.id.ivBg).getPixel(20, 20))

        // the keep-alive service is started once the main thread is idle
        assertEquals(WidgetNotificationService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
    }

    @Test
    fun photoSlideshowMovesOnAtEachAlarm() {
        val photos = arrayListOf(photo("red", Color.RED), photo("green", Color.GREEN))
        // Two photos: red is shown first, green after one rotation.
        val id = place(Widget2x2Provider::class.java, WidgetInfo("slides", null, "photo", photos = Pair(photos, 5)))
        assertEquals(Color.RED, drawn(id, R.id.ivBg).getPixel(20, 20))

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.nextScheduledAlarm!!
        // The next rotation is scheduled more than four minutes ahead.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 4 * 60_000)
        // the alarm's broadcast reaches the provider
        update(id, rotate = true)
        val end = System.currentTimeMillis() + 5000
        // Redrawing after the rotation is asynchronous, so this waits for green.
        while (System.currentTimeMillis() < end && drawn(id, R.id.ivBg).getPixel(20, 20) != Color.GREEN) Thread.sleep(10)
        assertEquals(Color.GREEN, drawn(id, R.id.ivBg).getPixel(20, 20))
        // Rotating schedules the next alarm.
        assertNotNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun aRemovedWidgetLosesItsBindingAndLeavesTheLibraryUnplaced() {
        val info = WidgetInfo("removed", photo("bg", Color.BLUE), "photo")
        val id = place(Widget2x2Provider::class.java, info)
        // The library entry records the placed id, so the delete below has something to clear.
        WidgetManager.saveWidgetToLibrary(WidgetSize.SMALL, info.copy(widgetId = id), isEdit = false)

        shadowOf(manager).getAppWidgetProviderFor(id).onReceive(
            context, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        )
        assertNull(WidgetManager.loadWidget(id))
        // Finding the entry by equality with info works only once its widgetId has gone back to 0.
        assertEquals(0, WidgetManager.getWidgetLibrary()[WidgetSize.SMALL.ordinal]!!.single { it == info }.widgetId)
    }

    @Test
    fun aTimeTickRedrawsThePlacedWidgets() {
        val quote = place(Widget4x2Provider::class.java, WidgetInfo("q", photo("bg", Color.BLUE), "daily_quote", "#FFFFFF", dailyQuote = "Tick.", widgetLayout = 3))
        drawn(quote, R.id.ivWidget)
        // Replacing the widget with an empty layout means the drawn() call below can only pass
        // after a fresh redraw.
        manager.updateAppWidget(quote, RemoteViews(context.packageName, R.layout.widget_layout_medium_empty))

        // the application's receiver hears the tick
        context.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        drawn(quote, R.id.ivWidget)
    }
}
