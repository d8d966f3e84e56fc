/*
 * Binds a daily-quote widget item: after the base binding, it styles the quote TextView from the
 * item's view type, the adapter's widget size, the item's font and its text color, then sets the
 * quote text.
 */
package app.widget.quote

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import app.widget.item.AbstractWidgetItem

class QuoteWidgetAdapter(
    viewType: Int,
    widgetSize: WidgetSize,
    source: String,
) :
    AbstractWidgetItem(viewType, R.layout.idq, widgetSize, source) {

    override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tvDailyQuote )
            .apply {
                // Type 2 aligns to the end, type 3 centers both ways, and any other type only
                // centers vertically.
                gravity = when (item.getViewType()) {
                    WidgetInfo.DAILY_QUOTE_TYPE_2 -> Gravity.END or Gravity.CENTER_VERTICAL
                    WidgetInfo.DAILY_QUOTE_TYPE_3 -> Gravity.CENTER
                    else -> Gravity.CENTER_VERTICAL
                }
                var txtSize = 0
                // Base sizes 12, 15 and 22 for small, medium and large are scaled by
                // WidgetManager.scaleByDensity before being applied; any other size keeps the
                // view's current text size.
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        txtSize = 12
                        setTextSize(WidgetManager.scaleByDensity(txtSize.toFloat()))
                    }
                    WidgetSize.MEDIUM -> {
                        txtSize = 15
                        setTextSize(WidgetManager.scaleByDensity(txtSize.toFloat()))
                    }
                    WidgetSize.LARGE -> {
                        txtSize = 22
                        setTextSize(WidgetManager.scaleByDensity(txtSize.toFloat()))
                    }
                    else -> {}
                }
                // The font named bebas keeps normal line spacing, any other font tightens it to
                // 0.8 times, and a null font leaves spacing unchanged.
                item.font?.let {
                    if (it == "bebas")
                        setLineSpacing(0f, 1.0f)
                    else
                        setLineSpacing(0f, 0.8f)
                }

                try {
                    // A color string that parseColor rejects falls back to white.
                    setTextColor(Color.parseColor(item.textColor))
                } catch (e: Exception) {
                    setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    // A typeface lookup that throws leaves the view's current typeface in place.
                    setTypeface(WidgetManager.getTypeface(item.font))
                } catch (e: Exception) { }
                text = item.dailyQuote
            }
    }

}
