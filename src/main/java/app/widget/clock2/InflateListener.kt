package app.widget.clock2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

/** Fills the off-screen widget view once inflated, then draws it with its background photo. */
class InflateListener(
    private val updater: PhotoWidgetUpdater,
    private val context: Context,
    private val info: WidgetInfo,
    private val widgetId: Int,
    private val widgetSize: WidgetSize,
    private val appWidgetManager: AppWidgetManager,
    fast: Boolean
) : AsyncLayoutInflater.OnInflateFinishedListener {

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        updater.widgetView = view
        updater.updateWidget(context, info, widgetSize, view, appWidgetManager)

        val photos = info.photos?.first
        val img = if (photos != null && photos.isNotEmpty()) {
            if (photos.size > 1) {
                updater.scheduleRotation(context, info, widgetSize, widgetId)
            } else {
                updater.cancelAlarm(context)
            }
            photos[0]
        } else {
            updater.cancelAlarm(context)
            info.img
        }
        img ?: return
        updater.loadPhoto(info, widgetSize, context, widgetId, img, view, appWidgetManager)
    }
}
