package photo

import app.widget.item.AbstractWidgetItem
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/** Photo widget preview (view type 301): only the picture, which the base binds. */
class PhotoWidgetItem(widgetSize: WidgetSize, source: String) :
    AbstractWidgetItem(WidgetInfo.PHOTO_TYPE_1, R.layout.ip, widgetSize, source)
