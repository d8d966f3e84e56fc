/*
 * Binds a clock widget made of three TextClock views. convert sets their typefaces and one shared
 * text color from the WidgetInfo item, then applies container margins and text sizes chosen by
 * WidgetSize. Typeface and color are wrapped in separate try blocks, so a failure in either still
 * lets the size step run.
 */
package widget.item

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextClock
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import app.widget.item.AbstractWidgetItem

class TimeWidgetItem(
    override val widgetSize: WidgetSize,
    override val source: String
) : AbstractWidgetItem(
    viewType = WidgetInfo.CALENDAR_TYPE_3,
    layoutRes = R.layout.icd_th,
    widgetSize = widgetSize,
    source = source
) {
    override val viewType: Int = WidgetInfo.CALENDAR_TYPE_3

    override val layoutRes: Int = R.layout.icd_th

    /**
     * Runs on each bind after super.convert; the TextClock views show the time themselves, so this
     * method only restyles them.
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        super.convert(holder, item)
        val container = holder.getView<LinearLayout>(R.id.widgetContainer)
        val tvWeek = holder.getView<TextClock>(R.id.tvWeek)
        val tvMonth = holder.getView<TextClock>(R.id.tvMonth)
        val tvTime = holder.getView<TextClock>(R.id.tvTime)

        // Week and month always use bebas, while the time uses item.font. An exception from any
        // getTypeface call is only logged, and the remaining calls in this block are skipped, so
        // those views keep their previous typeface.
        try {
            tvWeek.setTypeface(WidgetManager.getTypeface("bebas"), Typeface.NORMAL)
            tvMonth.setTypeface(WidgetManager.getTypeface("bebas"), Typeface.NORMAL)
            tvTime.setTypeface(WidgetManager.getTypeface(item.font), Typeface.BOLD)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // There is no blank check here: a null, blank or malformed textColor makes this block
        // throw, and the catch puts the fallback on all three views, so they end up with one color
        // either way.
        try {
            val color = Color.parseColor(item.textColor)
            tvTime.setTextColor(color)
            tvWeek.setTextColor(color)
            tvMonth.setTextColor(color)
        } catch (e: Exception) {
            val fallback = Color.parseColor("#ff59514a")
            tvTime.setTextColor(fallback)
            tvWeek.setTextColor(fallback)
            tvMonth.setTextColor(fallback)
        }
        // The cast requires widgetContainer's parent to be a RelativeLayout. MEDIUM uses wide side
        // margins with thin top and bottom ones. Sizes outside the three listed keep their current
        // margins and text sizes.
        when (widgetSize) {
            WidgetSize.SMALL -> {
                val margin = ScreenUtils.dpToPx(10)
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(margin, margin, margin, margin)
                container.layoutParams = params
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
                tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
                tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            }
            WidgetSize.MEDIUM -> {
                val marginH = ScreenUtils.dpToPx(30)
                val marginV = ScreenUtils.dpToPx(5)
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(marginH, marginV, marginH, marginV)
                container.layoutParams = params
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38f)
                tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f)
                tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
            }
            WidgetSize.LARGE -> {
                val margin = ScreenUtils.dpToPx(20)
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(margin, margin, margin, margin)
                container.layoutParams = params
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 66f)
                tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48f)
                tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f)
            }
            else -> {}
        }
    }
}
