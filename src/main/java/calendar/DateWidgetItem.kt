package calendar

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.widget.item.AbstractWidgetItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import java.util.Calendar

/**
 * Calendar widget preview (view type 100): today's weekday and the month, over the month's grid
 * headed by the weekday initials.
 */
class DateWidgetItem(widgetSize: WidgetSize, source: String) :
    AbstractWidgetItem(WidgetInfo.CALENDAR_TYPE_1, R.layout.icd_o, widgetSize, source) {

    override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
        super.convert(helper, item)
        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_MONTH)
        val color = try {
            Color.parseColor(item.textColor)
        } catch (e: Exception) {
            Color.parseColor("#ff59514a")
        }
        val typeface = WidgetManager.getTypeface(if (item.font.isNullOrBlank()) "quicksand" else item.font)
        val textSize = if (widgetSize == WidgetSize.LARGE) 16f else 10f

        helper.getView<TextView>(R.id.week_label).apply {
            text = WidgetManager.weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)]
            setTextColor(color)
            setTypeface(typeface, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize * 2)
        }
        helper.getView<TextView>(R.id.month_label).apply {
            text = DateFormat.format("MMMM d", calendar)
            setTextColor(color)
            setTypeface(typeface, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize * 1.4f)
        }

        val grid = helper.getView<LinearLayout>(R.id.calendar)
        grid.removeAllViews()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val cells = (Calendar.SUNDAY..Calendar.SATURDAY).map { WidgetManager.weekdayNames[it].take(1) } +
            List(offset) { "" } + (1..days).map { it.toString() }
        var row = LinearLayout(context)
        for ((index, label) in (cells + List((7 - cells.size % 7) % 7) { "" }).withIndex()) {
            if (index % 7 == 0) {
                row = LinearLayout(context)
                grid.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                text = label
                setTextColor(color)
                setTypeface(typeface, if (index < 7) Typeface.BOLD else Typeface.NORMAL)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                if (index >= 7 && label == today.toString()) {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(color and 0x00ffffff or 0x33000000)
                    }
                }
            }
            row.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
