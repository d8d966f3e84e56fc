package app.widget.clock2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/** Daily quote: the quote is laid out off-screen as in the list preview (QuoteWidgetAdapter). */
class DailyQuoteRenderer : PhotoWidgetUpdater() {
    override fun layoutId(info: WidgetInfo): Int {
        return R.layout.dq
    }

    override fun createViews(context: Context, info: WidgetInfo): RemoteViews {
        return RemoteViews(context.packageName, R.layout.w_a_c)
    }

    override fun updateWidget(
        context: Context,
        info: WidgetInfo,
        size: WidgetSize,
        rootView: View,
        manager: AppWidgetManager
    ) {
        rootView.findViewById<TextView>(R.id.tvDailyQuote).apply {
            // Type 2 aligns to the end and type 3 centers. Other types keep the start side,
            // centered vertically.
            gravity = when (info.getViewType()) {
                WidgetInfo.DAILY_QUOTE_TYPE_2 -> Gravity.END or Gravity.CENTER_VERTICAL
                WidgetInfo.DAILY_QUOTE_TYPE_3 -> Gravity.CENTER
                else -> Gravity.CENTER_VERTICAL
            }
            // Text size per widget size (12, 15, 22), passed through scaleByDensity.
            textSize = WidgetManager.scaleByDensity(
                when (size) {
                    WidgetSize.SMALL -> 12f
                    WidgetSize.MEDIUM -> 15f
                    WidgetSize.LARGE -> 22f
                }
            )
            // Line spacing is set only when a font is chosen: 1.0 for bebas, 0.8 for every other
            // font.
            info.font?.let { setLineSpacing(0f, if (it == "bebas") 1.0f else 0.8f) }
            try {
                // parseColor throws on a null or malformed color; those fall back to white.
                setTextColor(Color.parseColor(info.textColor))
            } catch (e: Exception) {
                setTextColor(Color.parseColor("#ffffff"))
            }
            typeface = WidgetManager.getTypeface(info.font)
            text = info.dailyQuote
        }
    }

    override fun release() {
    }
}
