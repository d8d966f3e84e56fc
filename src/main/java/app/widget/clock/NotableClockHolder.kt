/*
 * Binds a digital clock item whose week, month and time clocks get a size and a right padding
 * chosen by the constructor's widgetSize. Color and font come from the WidgetInfo, after the base
 * class has bound the item. The week and month use the "notable" typeface, and the time uses the
 * item's own font in bold.
 */
package app.widget.clock

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextClock
import app.widget.item.AbstractWidgetItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/**
 * NotableClockHolder
 *
 * Clock widget item with view type 55.
 *
 * Layout features:
 * - Week and month using the "notable" font
 * - Time using the selected widget font in bold
 */
class NotableClockHolder(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.DIGITALCLOCK_TYPE_6,
    layoutRes = R.layout.idc_si,
    widgetSize = widgetSize,
    source = source
) {

    /**
     * Same value as the viewType argument given to the superclass constructor, so change both
     * together.
     */
    override val viewType: Int = WidgetInfo.DIGITALCLOCK_TYPE_6

    override val layoutRes: Int = R.layout.idc_si

    /**
     * Bind widget data and apply configuration.
     *
     * @param holder RecyclerView ViewHolder
     * @param item Widget configuration
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {

        // item is already typed WidgetInfo, so this cast only gives it a second name.
        val widgetInfo = item as WidgetInfo

        // Apply base widget configuration
        super.convert(holder, widgetInfo)

        // getView is typed as TextClock, so these ids in R.layout.idc_si must be TextClock views
        // or the cast fails.
        val tvWeek = holder.getView<TextClock>(R.id.tvWeek)
        val tvMonth = holder.getView<TextClock>(R.id.tvMonth)
        val tvTime = holder.getView<TextClock>(R.id.tvTime)

        // ---- Apply text sizes based on widget size ----
        when (widgetSize) {

            // SMALL: the week text is 14 and the time is 24, both scaled by density.
            WidgetSize.SMALL -> {
                tvWeek.setTextSize(WidgetManager.scaleByDensity(14f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(12f))
                tvTime.setTextSize(WidgetManager.scaleByDensity(24f))

                // Same right padding on all three lines
                tvWeek.setPadding(0, 0, ScreenUtils.dpToPx(10), 0)
                // Only the right edge is padded, so each line ends the same distance short of the
                // right side.
                tvMonth.setPadding(0, 0, ScreenUtils.dpToPx(10), 0)
                tvTime.setPadding(0, 0, ScreenUtils.dpToPx(10), 0)
            }

            // MEDIUM keeps the month at 12 like SMALL but enlarges the week and the time.
            WidgetSize.MEDIUM -> {
                tvWeek.setTextSize(WidgetManager.scaleByDensity(24f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(12f))
                tvTime.setTextSize(WidgetManager.scaleByDensity(30f))

                // MEDIUM pads by 15dp, while SMALL and LARGE both pad by 10dp.
                tvWeek.setPadding(0, 0, ScreenUtils.dpToPx(15), 0)
                tvMonth.setPadding(0, 0, ScreenUtils.dpToPx(15), 0)
                tvTime.setPadding(0, 0, ScreenUtils.dpToPx(15), 0)
            }

            // LARGE has the biggest time, 48, against 28 for the week and 20 for the month.
            WidgetSize.LARGE -> {
                tvWeek.setTextSize(WidgetManager.scaleByDensity(28f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(20f))
                tvTime.setTextSize(WidgetManager.scaleByDensity(48f))

                // The padding is set on each view, so the three lines stay aligned.
                tvWeek.setPadding(0, 0, ScreenUtils.dpToPx(10), 0)
                tvMonth.setPadding(0, 0, ScreenUtils.dpToPx(10), 0)
                tvTime.setPadding(0, 0, ScreenUtils.dpToPx(10), 0)
            }

            else -> Unit
        }

        // ---- Apply text color ----
        try {

            // An unparsable textColor makes parseColor throw, and the catch takes over.
            val color = Color.parseColor(widgetInfo.textColor)

            tvTime.setTextColor(color)
            tvWeek.setTextColor(color)
            tvMonth.setTextColor(color)

        } catch (e: Exception) {

            // Fallback to white if color parsing fails
            val fallback = Color.parseColor("#ffffff")

            // The white fallback covers all three views, so none keeps an older color.
            tvTime.setTextColor(fallback)
            tvWeek.setTextColor(fallback)
            tvMonth.setTextColor(fallback)
        }

        // ---- Apply typefaces ----
        try {

            // If the "notable" typeface throws for the week, the rest of the try block is skipped
            // and the month and time keep their current typefaces.
            tvWeek.setTypeface(WidgetManager.getTypeface("notable"), Typeface.NORMAL)
            tvMonth.setTypeface(WidgetManager.getTypeface("notable"), Typeface.NORMAL)
            tvTime.setTypeface(WidgetManager.getTypeface(widgetInfo.font), Typeface.BOLD)

        } catch (e: Exception) {

            // Silent fallback to system font.
        }
    }
}
