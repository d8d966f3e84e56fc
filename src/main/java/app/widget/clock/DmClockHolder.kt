/*
 * Binds one digital clock widget item. The base class binds first; then the week, month and time
 * clocks get text sizes from the constructor's widgetSize, and finally the item's textColor and
 * font. The size is fixed for each holder instance, while color and font are read from each
 * WidgetInfo passed in. The month clock gets a size and a color but keeps the layout's typeface.
 */
package app.widget.clock

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextClock
import app.widget.item.AbstractWidgetItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/**
 * DmClockHolder
 *
 * Clock widget item with view type 50.
 *
 * Layout features:
 * - Time using the selected widget font
 * - Week using the "dm" font
 */
class DmClockHolder(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.DIGITALCLOCK_TYPE_1,
    layoutRes = R.layout.idc_o,
    widgetSize = widgetSize,
    source = source
) {

    /**
     * Same value as the viewType argument given to the superclass constructor, so change both
     * together.
     */
    override val viewType: Int = WidgetInfo.DIGITALCLOCK_TYPE_1

    override val layoutRes: Int = R.layout.idc_o

    /**
     * Bind widget data and apply styles.
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {

        val widgetInfo = item as WidgetInfo

        // The base binding runs before the styling below, so the sizes, colors and fonts set here
        // are applied after it.
        super.convert(holder, widgetInfo)

        val tvWeek = holder.getView<TextClock>(R.id.tvWeek)
        val tvMonth = holder.getView<TextClock>(R.id.tvMonth)
        val tvTime = holder.getView<TextClock>(R.id.tvTime)

        // ---- Apply text styling ----
        when (widgetSize) {

            // Each size is passed through WidgetManager.scaleByDensity before setTextSize. In
            // every branch the time is the largest, for example 36, 20 and 12 for SMALL. Any other
            // widgetSize falls into else and keeps the layout's sizes.
            WidgetSize.SMALL -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(36f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(20f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(12f))
            }

            WidgetSize.MEDIUM -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(70f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(28f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(16f))
            }

            WidgetSize.LARGE -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(80f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(43f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(29f))
            }

            else -> Unit
        }

        // ---- Apply color ----
        try {
            // Color.parseColor throws on a string it cannot read. The catch then sets all three
            // clocks to white, so the three clocks always end up the same color.
            val color = Color.parseColor(widgetInfo.textColor)
            tvTime.setTextColor(color)
            tvWeek.setTextColor(color)
            tvMonth.setTextColor(color)
        } catch (e: Exception) {
            val fallback = Color.parseColor("#ffffff")
            tvTime.setTextColor(fallback)
            tvWeek.setTextColor(fallback)
            tvMonth.setTextColor(fallback)
        }

        // ---- Apply fonts ----
        try {
            // Week uses the "dm" font
            tvWeek.setTypeface(WidgetManager.getTypeface("dm"), Typeface.NORMAL)

            // Time uses selected font
            tvTime.setTypeface(WidgetManager.getTypeface(widgetInfo.font), Typeface.BOLD)

        } catch (_: Exception) {
            // fallback safely if font loading fails
        }
    }
}
