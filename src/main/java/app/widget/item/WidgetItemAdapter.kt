package app.widget.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

class WidgetItemAdapter(
    @JvmField val viewType: Int,
    @JvmField val layoutRes: Int, @JvmField val widgetSize: WidgetSize,
    @JvmField val source: String
) :
    AbstractWidgetItem(viewType, layoutRes, widgetSize, source) {
    override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
        super.convert(helper, item)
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
