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
 * QuicksandClockHolder
 *
 * Clock widget item with view type 51.
 *
 * Layout features:
 * - Week and month using the "quicksand" font
 * - Time using the selected widget font in bold
 */
class QuicksandClockHolder(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.DIGITALCLOCK_TYPE_2,
    layoutRes = R.layout.idc_t,
    widgetSize = widgetSize,
    source = source
) {

    /**
     * Must match the viewType passed to the superclass constructor; the two are set separately.
     */
    override val viewType: Int = WidgetInfo.DIGITALCLOCK_TYPE_2

    override val layoutRes: Int = R.layout.idc_t

    /**
     * Bind widget data and apply custom styling.
     *
     * @param holder RecyclerView ViewHolder
     * @param item Widget data source
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {

        // The cast always succeeds. The base binding runs first, so the styling below takes
        // precedence over anything it sets on these views.
        val widgetInfo = item as WidgetInfo

        // Apply base widget configuration
        super.convert(holder, widgetInfo)

        val tvWeek = holder.getView<TextClock>(R.id.tvWeek)
        val tvMonth = holder.getView<TextClock>(R.id.tvMonth)
        val tvTime = holder.getView<TextClock>(R.id.tvTime)

        // ---- Apply size-based text styling ----
        when (widgetSize) {

            // setTextSize(float) reads these values as sp. At small, the time is three times the
            // month size (30 against 10). Other widget sizes keep the layout's sizes.
            WidgetSize.SMALL -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(16f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(10f))
            }

            WidgetSize.MEDIUM -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(40f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(22f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(12f))
            }

            WidgetSize.LARGE -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(70f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(36f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(20f))
            }

            else -> Unit
        }

        // ---- Apply color configuration ----
        try {

            // parseColor accepts #RRGGBB, #AARRGGBB or a colour name. Anything else throws before
            // a view is coloured, and all three lines turn white.
            val color = Color.parseColor(widgetInfo.textColor)

            tvTime.setTextColor(color)
            tvWeek.setTextColor(color)
            tvMonth.setTextColor(color)

        } catch (_: Exception) {

            // Fallback to white if invalid color
            val fallback = Color.parseColor("#ffffff")

            tvTime.setTextColor(fallback)
            tvWeek.setTextColor(fallback)
            tvMonth.setTextColor(fallback)
        }

        // ---- Apply custom typeface ----
        try {

            // A throw skips the remaining calls. Applying the chosen font last keeps week and
            // month in "quicksand" if it fails.
            tvWeek.setTypeface(WidgetManager.getTypeface("quicksand"), Typeface.NORMAL)
            tvMonth.setTypeface(WidgetManager.getTypeface("quicksand"), Typeface.NORMAL)
            tvTime.setTypeface(WidgetManager.getTypeface(widgetInfo.font), Typeface.BOLD)

        } catch (_: Exception) {
            // Keep default system typeface if font fails to load
        }
    }
}
