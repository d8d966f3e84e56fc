package app.widget.quote

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import app.widget.item.AbstractWidgetItem

class QuoteWidgetAdapter(
    @JvmField val viewType: Int,
    @JvmField val widgetSize: WidgetSize,
    @JvmField val source: String,
) :
    AbstractWidgetItem(viewType, R.layout.idq, widgetSize, source) {

    @JvmField
    val layoutRes: Int = R.layout.idq

    override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tvDailyQuote )
            .apply {
                gravity = when (item.viewType) {
                    151 -> Gravity.END or Gravity.CENTER_VERTICAL
                    152 -> Gravity.CENTER
                    else -> Gravity.CENTER_VERTICAL
                }
                var txtSize = 0
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        txtSize = 12
                        setTextSize(WidgetManager.scaleByDensity(txtSize = txtSize.toFloat()))
                    }
                    WidgetSize.MEDIUM -> {
                        txtSize = 15
                        setTextSize(WidgetManager.scaleByDensity(txtSize = txtSize.toFloat()))
                    }
                    WidgetSize.LARGE -> {
                        txtSize = 22
                        setTextSize(WidgetManager.scaleByDensity(txtSize = txtSize.toFloat()))
                    }
                    else -> {}
                }
                item.font?.let {
                    if (it == "bebas")
                        setLineSpacing(0f, 1.0f)
                    else
                        setLineSpacing(0f, 0.8f)
                }

                try {
                    setTextColor(Color.parseColor(item.textColor))
                } catch (e: Exception) {
                    setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    setTypeface(WidgetManager.getTypeface(item.font))
                } catch (e: Exception) { }
                text = item.dailyQuote
            }
    }

    override fun getViewType(): Int {
        return viewType
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun getSource(): String {
        return source
    }

    override fun getWidgetSize(): WidgetSize {
        return widgetSize
    }
}
