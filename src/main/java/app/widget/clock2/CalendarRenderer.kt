package app.widget.clock2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Calendar widgets, laid out off-screen as in the list previews: 100 month grid under a weekday header,
 * 101 month grid (CalendarWidgetItem), 102 week, month and time (TimeWidgetItem).
 */
class CalendarRenderer : PhotoWidgetUpdater() {
    override fun layoutId(info: WidgetInfo): Int {
        return when (info.getViewType()) {
            WidgetInfo.CALENDAR_TYPE_1 -> R.layout.cd_o
            WidgetInfo.CALENDAR_TYPE_3 -> R.layout.cd_th
            else -> R.layout.cd_t
        }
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
        val color = try {
            Color.parseColor(if (info.textColor.isNullOrBlank()) "#ff59514a" else info.textColor)
        } catch (e: Exception) {
            Color.parseColor("#ff59514a")
        }
        val viewType = info.getViewType()
        if (viewType == WidgetInfo.CALENDAR_TYPE_3) {
            val sizes = when (size) {
                WidgetSize.SMALL -> floatArrayOf(36f, 26f, 18f)
                WidgetSize.MEDIUM -> floatArrayOf(38f, 34f, 22f)
                WidgetSize.LARGE -> floatArrayOf(66f, 48f, 34f)
            }
            listOf(R.id.tvTime to "HH:mm", R.id.tvWeek to "EEEE", R.id.tvMonth to "MMMM d")
                .forEachIndexed { i, (id, format) ->
                    rootView.findViewById<TextView>(id).apply {
                        typeface = if (i == 0) WidgetManager.getTypeface(info.font) else WidgetManager.getTypeface("bebas")
                        setTextColor(color)
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizes[i])
                        text = SimpleDateFormat(format).format(Date())
                    }
                }
            return
        }

        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val large = size == WidgetSize.LARGE
        rootView.findViewById<TextView>(R.id.month_label).apply {
            text = DateFormat.format("MMMM", calendar)
            setTypeface(WidgetManager.getTypeface(if (info.font.isNullOrBlank()) "quicksand" else info.font), Typeface.BOLD)
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (large) 36f else 18f)
        }

        val root = rootView.findViewById<LinearLayout>(R.id.calendar)
        root.removeAllViews()
        fun dayLabel(text: String) = TextView(context).apply {
            gravity = Gravity.CENTER
            this.text = text
            setTypeface(WidgetManager.getTypeface("quicksand"), Typeface.BOLD)
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (large) 18f else 12f)
        }
        val cell = ScreenUtils.dpToPx(if (large) 30 else 20)

        if (viewType == WidgetInfo.CALENDAR_TYPE_1) {
            rootView.findViewById<TextView>(R.id.week_label)?.text =
                WidgetManager.weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)]
            val header = LinearLayout(context)
            for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
                header.addView(dayLabel(WidgetManager.weekdayNames[day].take(1)), LinearLayout.LayoutParams(0, cell, 1f))
            }
            root.addView(header)
        }

        // back to the Sunday that starts the month's first row
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.DAY_OF_YEAR, -(calendar.get(Calendar.DAY_OF_WEEK) - 1))
        for (week in 1..6) {
            val row = LinearLayout(context)
            var weekIsForMonth = false
            for (day in 1..7) {
                val isForMonth = calendar.get(Calendar.MONTH) == month
                val label = dayLabel(calendar.get(Calendar.DAY_OF_MONTH).toString())
                if (isForMonth && calendar.get(Calendar.DAY_OF_MONTH) == currentDay) {
                    label.background = GradientDrawable().apply {
                        cornerRadius = ScreenUtils.dpToPx(25).toFloat()
                        setColor(color and 0x00ffffff or 0x33000000)
                    }
                }
                label.visibility = if (isForMonth) View.VISIBLE else View.INVISIBLE
                weekIsForMonth = weekIsForMonth || isForMonth
                row.addView(label, LinearLayout.LayoutParams(0, cell, 1f))
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            if (weekIsForMonth) root.addView(row)
        }
    }

    override fun release() {
    }
}
