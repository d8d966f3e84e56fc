/*
 * Supplies a RemoteViews built from w_s_c and returns -1 from layoutId for every info. Its
 * updateWidget and release do nothing, so it never sizes, colours or fills any views.
 */
package app.widget.clock2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

class PhotoRenderer: PhotoWidgetUpdater() {
    override fun layoutId(info: WidgetInfo): Int {
        // Returns -1 for every info, not a layout resource.
        return -1
    }

    override fun createViews(context: Context, info: WidgetInfo): RemoteViews {
        return RemoteViews(context.packageName, R.layout.w_s_c)
    }

    override fun updateWidget(
        context: Context,
        info: WidgetInfo,
        size: WidgetSize,
        rootView: View,
        manager: AppWidgetManager
    ) {
    }

    override fun release() {

    }


}
