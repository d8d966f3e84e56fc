/*
 * Renders a month-view calendar widget into a recycled view holder. convert styles the month title
 * from the item's font and textColor, and sets the outer container's margins by WidgetSize. It
 * then rewinds one Calendar to the Sunday that opens the month's first week and walks it forward
 * one day per cell, building up to six rows of seven. The date fields are read before the rewind,
 * because the same Calendar instance is then moved in place and serves as the cursor for every
 * cell. Cells outside the month are hidden but keep their place, today's cell gets a tinted
 * rounded background, and rows that hold no day of the month are dropped.
 */
package widget.item

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import app.widget.item.AbstractWidgetItem
import java.util.Calendar

class CalendarWidgetItem(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.CALENDAR_TYPE_2,
    layoutRes = R.layout.icd_t,
    widgetSize = widgetSize,
    source = source
) {
    /**
     * Repeats the viewType passed to the AbstractWidgetItem constructor above; layoutRes below is
     * handled the same way.
     */
    override val viewType: Int = WidgetInfo.CALENDAR_TYPE_2

    override val layoutRes: Int = R.layout.icd_t

    /**
     * Rebuilds the whole widget on each bind from the clock time at that moment, so the
     * highlighted day and the month shown reflect when convert runs.
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        super.convert(holder, item)

        // weeks counted from Sunday, the first one holding the 1st, whatever the locale: the grid's rows
        val calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.SUNDAY; minimalDaysInFirstWeek = 1 }
        // These four fields are captured now because the calendar is moved back at the rewind
        // below and then advanced cell by cell.
        val month = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val currentWeekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH)

        val monthLabel = holder.getView<TextView>(R.id.month_label)
        // MMMM yields the full month name in the device locale; it is formatted before the rewind,
        // which can move the calendar into the previous month.
        monthLabel.text = DateFormat.format("MMMM", calendar)

        val container = holder.getView<LinearLayout>(R.id.ll_root)

        // A null or blank font falls back to quicksand. If getTypeface or parseColor throws, the
        // catch resets only the text color to the fallback and leaves the typeface as it was.
        try {
            if (item.font.isNullOrBlank()) {
                monthLabel.setTypeface(WidgetManager.getTypeface("quicksand"), Typeface.BOLD)
            } else {
                monthLabel.setTypeface(WidgetManager.getTypeface(item.font), Typeface.BOLD)
            }
            monthLabel.setTextColor(Color.parseColor(if (item.textColor.isNullOrBlank()) "#ff59514a" else item.textColor))
        } catch (e: Exception) {
            e.printStackTrace()
            monthLabel.setTextColor(Color.parseColor("#ff59514a"))
        }

        // The container's layoutParams are cast to RelativeLayout.LayoutParams, so ll_root must
        // sit in a RelativeLayout. Sizes other than the three listed keep their current margins
        // and title size.
        when (widgetSize) {
            WidgetSize.SMALL -> {
                val margin = ScreenUtils.dpToPx(12)
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(margin, margin, margin, margin)
                container.layoutParams = params
                monthLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            }
            WidgetSize.MEDIUM -> {
                val marginH = ScreenUtils.dpToPx(50)
                val marginV = ScreenUtils.dpToPx(5)
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(marginH, marginV, marginH, ScreenUtils.dpToPx(2))
                container.layoutParams = params
                monthLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            }
            WidgetSize.LARGE -> {
                val margin = ScreenUtils.dpToPx(20)
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(margin, margin, margin, margin)
                container.layoutParams = params
                monthLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
            }
            else -> {}
        }

        // Lùi về Chủ nhật của hàng đầu tiên hiển thị
        calendar.add(Calendar.DAY_OF_YEAR, -(currentDayOfWeek - 1 + 7 * (currentWeekOfMonth - 1)))

        val root = holder.getView<LinearLayout>(R.id.calendar)
        // The holder is recycled, so rows from a previous bind are cleared before the grid is
        // rebuilt.
        root.removeAllViews()

        // Tối đa 6 hàng, mỗi hàng 7 ngày
        for (weekIndex in 1..6) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }

            // Set once any cell in this row belongs to the month being shown. For example, a
            // 28-day February that starts on a Sunday fills four rows, so rows five and six stay
            // false and are never added.
            var weekIsForMonth = false

            for (dayIndex in 1..7) {
                val isForMonth = calendar.get(Calendar.MONTH) == month
                // Requiring isForMonth means a leading or trailing day from a neighbouring month
                // that shares today's day number is never highlighted.
                val isCurrentDay = isForMonth && calendar.get(Calendar.DAY_OF_MONTH) == currentDay

                val dayContainer = FrameLayout(context)

                val dayLabel = TextView(context).apply {
                    gravity = Gravity.CENTER
                    setPadding(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1))
                }

                // Adding the label with FrameLayout.LayoutParams here is what lets the size block
                // below cast dayLabel.layoutParams; that block must stay after this call.
                dayContainer.addView(dayLabel, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ))

                // Day numbers always use quicksand; item.font only affects the month title.
                dayLabel.setTypeface(WidgetManager.getTypeface("quicksand"), Typeface.BOLD)
                dayLabel.text = calendar.get(Calendar.DAY_OF_MONTH).toString()

                // Áp dụng cấu hình riêng cho từng size
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        val params = dayLabel.layoutParams as FrameLayout.LayoutParams
                        params.width = ScreenUtils.dpToPx(20)
                        params.height = ScreenUtils.dpToPx(20)
                        dayLabel.layoutParams = params
                        dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    }
                    WidgetSize.MEDIUM -> {
                        val params = dayLabel.layoutParams as FrameLayout.LayoutParams
                        params.width = ScreenUtils.dpToPx(20)
                        params.height = ScreenUtils.dpToPx(20)
                        dayLabel.layoutParams = params
                        dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    }
                    WidgetSize.LARGE -> {
                        val params = dayLabel.layoutParams as FrameLayout.LayoutParams
                        params.width = ScreenUtils.dpToPx(30)
                        params.height = ScreenUtils.dpToPx(30)
                        dayLabel.layoutParams = params
                        dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    }
                    else -> {}
                }

                // Màu chữ ngày
                try {
                    // Same rule as the month title: a null, blank or unparseable textColor gives
                    // the fallback color.
                    dayLabel.setTextColor(Color.parseColor(if (item.textColor.isNullOrBlank()) "#ff59514a" else item.textColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                    dayLabel.setTextColor(Color.parseColor("#ff59514a"))
                }

                // Bo tròn ngày hiện tại
                if (isCurrentDay) {
                    val gradient = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = ScreenUtils.dpToPx(25).toFloat()
                    }
                    try {
                        // takeLast(6) keeps the last six hex digits and #33 prepends a low alpha,
                        // so textColor #ff112233 gives #33112233. A null textColor produces the
                        // text #33null, and any value Color.parseColor rejects falls through to
                        // the catch with the tinted fallback.
                        gradient.setColor(Color.parseColor("#33${item.textColor?.takeLast(6)}")) // Màu mờ của textColor
                    } catch (e: Exception) {
                        e.printStackTrace()
                        gradient.setColor(Color.parseColor("#3359514a"))
                    }
                    dayLabel.background = gradient
                } else {
                    dayLabel.background = null
                }

                if (isForMonth) weekIsForMonth = true

                // INVISIBLE rather than GONE keeps the cell's weighted slot, so each day of the
                // month stays under its weekday column.
                dayContainer.visibility = if (isForMonth) View.VISIBLE else View.INVISIBLE

                // Zero width with weight 1 splits the row into seven equal columns.
                val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                row.addView(dayContainer, lp)

                // Advances the shared cursor; after seven cells it stands on the Sunday that
                // starts the next row.
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            // Chỉ thêm hàng có ít nhất một ngày thuộc tháng hiện tại
            if (weekIsForMonth) {
                // Zero height with weight 1 gives every kept row an equal share of the grid's
                // height.
                root.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            }
        }
    }
}
