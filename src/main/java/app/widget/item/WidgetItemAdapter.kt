/*
 * Widget list item that passes its view type, layout, size and source to AbstractWidgetItem and
 * binds each item only through the base class's convert.
 */
package app.widget.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

class WidgetItemAdapter(
    viewType: Int,
    layoutRes: Int, widgetSize: WidgetSize,
    source: String
) :
    AbstractWidgetItem(viewType, layoutRes, widgetSize, source) {
    override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
        super.convert(helper, item)
    }

}
