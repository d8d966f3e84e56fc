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
 * ComfortaaClockHolder
 *
 * Clock widget item with view type 54.
 *
 * Layout features:
 * - Week and month using the "comfortaa" font
 * - Time using the selected widget font in bold
 */
class ComfortaaClockHolder(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.DIGITALCLOCK_TYPE_5,
    layoutRes = R.layout.idc_fi,
    widgetSize = widgetSize,
    source = source
) {

    /**
     * Must match the viewType passed to the superclass constructor, or the two values disagree.
     */
    override val viewType: Int = WidgetInfo.DIGITALCLOCK_TYPE_5

    override val layoutRes: Int = R.layout.idc_fi

    /**
     * Bind widget data and apply configuration.
     *
     * @param holder RecyclerView ViewHolder
     * @param item Widget configuration
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {

        val widgetInfo = item as WidgetInfo

        // Apply base widget configuration
        super.convert(holder, widgetInfo)

        val tvWeek = holder.getView<TextClock>(R.id.tvWeek)
        val tvMonth = holder.getView<TextClock>(R.id.tvMonth)
        val tvTime = holder.getView<TextClock>(R.id.tvTime)

        // ---- Apply text sizes based on widget size ----
        when (widgetSize) {

            // setTextSize(float) reads these values as sp. Widget sizes other than these three
            // keep the layout's text sizes.
            WidgetSize.SMALL -> {
                tvWeek.setTextSize(WidgetManager.scaleByDensity(16f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(12f))
                tvTime.setTextSize(WidgetManager.scaleByDensity(24f))
            }

            WidgetSize.MEDIUM -> {
                tvWeek.setTextSize(WidgetManager.scaleByDensity(24f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(16f))
                tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
            }

            WidgetSize.LARGE -> {
                tvWeek.setTextSize(WidgetManager.scaleByDensity(36f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(28f))
                tvTime.setTextSize(WidgetManager.scaleByDensity(50f))
            }

            else -> Unit
        }

        // ---- Apply text color ----
        try {

            // parseColor takes #RRGGBB, #AARRGGBB or a colour name, so "#80ff0000" gives
            // half-transparent red. Any other string falls back to white on all three lines.
            val color = Color.parseColor(widgetInfo.textColor)

            tvTime.setTextColor(color)
            tvWeek.setTextColor(color)
            tvMonth.setTextColor(color)

        } catch (e: Exception) {

            // Fallback to white if invalid color
            val fallback = Color.parseColor("#ffffff")

            tvTime.setTextColor(fallback)
            tvWeek.setTextColor(fallback)
            tvMonth.setTextColor(fallback)
        }

        // ---- Apply typefaces ----
        try {

            // Fixed fonts go first and the chosen font last. If getTypeface throws, the later
            // calls are skipped, so a failing chosen font leaves week and month styled.
            tvWeek.setTypeface(WidgetManager.getTypeface("comfortaa"), Typeface.NORMAL)
            tvMonth.setTypeface(WidgetManager.getTypeface("comfortaa"), Typeface.NORMAL)
            // With Typeface.BOLD, TextView synthesises bold when the typeface has no bold style.
            tvTime.setTypeface(WidgetManager.getTypeface(widgetInfo.font), Typeface.BOLD)

        } catch (e: Exception) {

            // Silent fallback to system font.
        }
    }
}
