package app.widget.clock

import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextClock
import app.widget.item.AbstractWidgetItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/**
 * BebasClockHolder
 *
 * Clock widget item with view type 52.
 *
 * Layout features:
 * - Week and month using the "bebas" font
 * - Time using the selected widget font in bold
 *
 * Special behavior:
 * - Medium size uses a larger right padding on the time container.
 */
class BebasClockHolder(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.DIGITALCLOCK_TYPE_3,
    layoutRes = R.layout.idc_th,
    widgetSize = widgetSize,
    source = source
) {

    /**
     * Must match the viewType passed to the superclass constructor; the two are set separately.
     */
    override val viewType: Int = WidgetInfo.DIGITALCLOCK_TYPE_3

    override val layoutRes: Int = R.layout.idc_th

    /**
     * Bind widget data and apply styling.
     *
     * @param holder ViewHolder containing widget views
     * @param item Widget configuration data
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {

        // The cast always succeeds. The base binding runs before the styling below, so the sizes,
        // colours and fonts set here win over anything it sets on these views.
        val widgetInfo = item as WidgetInfo

        // Apply base widget configuration
        super.convert(holder, widgetInfo)

        // Clock text views
        val tvWeek = holder.getView<TextClock>(R.id.tvWeek)
        val tvMonth = holder.getView<TextClock>(R.id.tvMonth)
        val tvTime = holder.getView<TextClock>(R.id.tvTime)

        // Time container
        val llTime = holder.getView<LinearLayout>(R.id.llTime)

        // ---- Apply size based styling ----
        when (widgetSize) {

            // setPadding replaces all four sides, so any layout padding on llTime other than the
            // right edge becomes 0.
            WidgetSize.SMALL -> {

                // Adjust spacing for smaller widget
                llTime.setPadding(0, 0, ScreenUtils.dpToPx(14), 0)

                tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(16f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(12f))
            }

            WidgetSize.MEDIUM -> {

                // Medium layout uses extra right padding
                llTime.setPadding(0, 0, ScreenUtils.dpToPx(30), 0)

                tvTime.setTextSize(WidgetManager.scaleByDensity(36f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(18f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(14f))
            }

            WidgetSize.LARGE -> {

                // Large widget uses same spacing as small
                llTime.setPadding(0, 0, ScreenUtils.dpToPx(14), 0)

                tvTime.setTextSize(WidgetManager.scaleByDensity(70f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(36f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(24f))
            }

            else -> Unit
        }

        // ---- Apply text color ----
        try {

            // A string parseColor rejects, such as "#fff", throws before any view is coloured, so
            // all three lines end up white together.
            val color = Color.parseColor(widgetInfo.textColor)

            tvTime.setTextColor(color)
            tvWeek.setTextColor(color)
            tvMonth.setTextColor(color)

        } catch (_: Exception) {

            // Fallback to white if color parsing fails
            val fallback = Color.parseColor("#ffffff")

            tvTime.setTextColor(fallback)
            tvWeek.setTextColor(fallback)
            tvMonth.setTextColor(fallback)
        }

        // ---- Apply typefaces ----
        try {

            // A throw skips the remaining calls, and those views keep the layout's typeface. The
            // chosen font is applied last, so a bad choice cannot undo week and month.
            tvWeek.setTypeface(WidgetManager.getTypeface("bebas"), Typeface.NORMAL)
            tvMonth.setTypeface(WidgetManager.getTypeface("bebas"), Typeface.NORMAL)
            tvTime.setTypeface(WidgetManager.getTypeface(widgetInfo.font), Typeface.BOLD)

        } catch (_: Exception) {

            // Fallback to default typeface if fonts fail to load
        }
    }
}
