package com.dranetix.shortcut.widget.receiver

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Told by the launcher (through the pin request's callback) or by the app itself that a widget was
 * placed: binds the pending widget to its appWidgetId, saves and draws it, and tells the screens
 * waiting for a pin which size was added. Registered at run time, it redraws the placed widgets on
 * the other actions it listens for.
 */
class WidgetReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_APPWIDGET_CREATE = "android.iconchanger.widget.action.APPWIDGET_CREATE"

        /** The widget being placed. */
        var pendingWidget: WidgetInfo? = null

        /** A pin was asked for: its success is announced to the observers. */
        var pinRequested = false

        private val widgetAdded = MutableSharedFlow<Int>(extraBufferCapacity = 1)

        /** The size (ordinal) of each widget pinned at the app's request. */
        fun widgetAddedFlow(): SharedFlow<Int> = widgetAdded.asSharedFlow()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_APPWIDGET_CREATE) {
            val info = pendingWidget ?: return
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val size = intent.getIntExtra("widgetSize", WidgetSize.SMALL.ordinal)
            val widgetSize = WidgetSize.values()[size]
            info.widgetId = appWidgetId
            mmkvHolder.putString(WidgetManager.widgetKeyPrefix + appWidgetId, gson.toJson(info))
            WidgetManager.saveWidgetToLibrary(widgetSize, info, true, true)
            WidgetManager.updateWidget(context, widgetSize, appWidgetId, AppWidgetManager.getInstance(context))
            if (pinRequested) {
                widgetAdded.tryEmit(size)
            }
            pendingWidget = null
            pinRequested = false
        } else {
            // time ticks, time and zone changes, unlock, app start
            WidgetManager.updateAllWidgets(context)
        }
    }
}
