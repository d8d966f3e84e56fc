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
 * DamionClockHolder
 *
 * Clock widget item with view type 53.
 *
 * Layout features:
 * - Week using the "damion" font
 * - Time using selected widget font
 */
class DamionClockHolder(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.DIGITALCLOCK_TYPE_4,
    layoutRes = R.layout.idc_fo,
    widgetSize = widgetSize,
    source = source
) {

    /**
     * Must match the viewType passed to the superclass constructor; the two are set separately.
     */
    override val viewType: Int = WidgetInfo.DIGITALCLOCK_TYPE_4

    override val layoutRes: Int = R.layout.idc_fo

    /**
     * Bind widget data and apply custom styling.
     *
     * @param holder RecyclerView ViewHolder
     * @param item Widget configuration data
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {

        val widgetInfo = item as WidgetInfo

        // Apply base widget configuration
        super.convert(holder, widgetInfo)

        val tvWeek = holder.getView<TextClock>(R.id.tvWeek)
        val tvMonth = holder.getView<TextClock>(R.id.tvMonth)
        // tvMonth gets a size and colour below but no typeface, so it keeps the one from the
        // layout.
        val tvTime = holder.getView<TextClock>(R.id.tvTime)

        // ---- Apply size-based styling ----
        when (widgetSize) {

            // setPadding replaces all four sides of tvTime, so only the top inset survives. It
            // takes pixels, hence dpToPx.
            WidgetSize.SMALL -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(28f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(22f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(12f))

                // Top padding on the time view
                tvTime.setPadding(0, ScreenUtils.dpToPx(54), 0, 0)
            }

            WidgetSize.MEDIUM -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(50f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(30f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(16f))

                tvTime.setPadding(0, ScreenUtils.dpToPx(44), 0, 0)
            }

            // Large pushes the time down 100 dp, against 54 dp for small and 44 dp for medium.
            WidgetSize.LARGE -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(70f))
                tvWeek.setTextSize(WidgetManager.scaleByDensity(50f))
                tvMonth.setTextSize(WidgetManager.scaleByDensity(24f))

                tvTime.setPadding(0, ScreenUtils.dpToPx(100), 0, 0)
            }

            else -> Unit
        }

        // ---- Apply colors ----
        try {

            // An unparseable textColor throws before any view is coloured, so all three lines fall
            // back to white together.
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

        // ---- Apply fonts ----
        try {

            // If "damion" fails to load, the time typeface call is skipped as well.
            tvWeek.setTypeface(WidgetManager.getTypeface("damion"), Typeface.NORMAL)
            tvTime.setTypeface(WidgetManager.getTypeface(widgetInfo.font), Typeface.BOLD)

        } catch (_: Exception) {

            // Fallback to default typeface if font fails to load
        }
    }
}
