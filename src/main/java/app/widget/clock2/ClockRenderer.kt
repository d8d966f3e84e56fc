package app.widget.clock2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/** Analog clock: the RemoteViews hold a live AnalogClock over the background photo. */
class ClockRenderer : PhotoWidgetUpdater() {
    override fun layoutId(info: WidgetInfo): Int {
        // Returns -1 instead of a layout id. updateWidget is empty and the AnalogClock in the
        // RemoteViews keeps the time itself.
        return -1
    }

    override fun createViews(context: Context, info: WidgetInfo): RemoteViews {
        // Each clock type has its own layout; unknown view types get cc_o.
        val layout = when (info.getViewType()) {
            WidgetInfo.CLOCK_TYPE_2 -> R.layout.cc_t
            WidgetInfo.CLOCK_TYPE_3 -> R.layout.cc_th
            WidgetInfo.CLOCK_TYPE_4 -> R.layout.cc_fo
            WidgetInfo.CLOCK_TYPE_5 -> R.layout.cc_fi
            WidgetInfo.CLOCK_TYPE_6 -> R.layout.cc_si
            else -> R.layout.cc_o
        }
        return RemoteViews(context.packageName, layout)
    }

    override fun updateWidget(
        context: Context,
        info: WidgetInfo,
        size: WidgetSize,
        rootView: View,
        manager: AppWidgetManager
    ) {
    }

    override fun release() {
    }
}
