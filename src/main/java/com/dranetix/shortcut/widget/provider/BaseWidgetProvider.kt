/*
 * Routes widget broadcasts for the size-specific providers into WidgetManager. onReceive stores
 * the intent's widget id in appWidgetId, and onUpdate reads that field. A known id updates only
 * that widget. When the id is -1, every given id is updated under a per-size debounce. A custom
 * update action sets the rotation flag on the registered updater and re-runs onUpdate on the main
 * thread with all ids of the concrete provider class, while deletion and disabling are handed to
 * WidgetManager.
 */
package com.dranetix.shortcut.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dranetix.shortcut.shortcut.common.utils.AppCoroutineScope
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.widget.clock2.WidgetRegistry

abstract class BaseWidgetProvider : AppWidgetProvider() {
    /**
     * Shared between onReceive and onUpdate; -1 means the intent carried no widget id, which
     * selects the debounced all-ids path.
     */
    var appWidgetId: Int = -1
    abstract fun getWidgetSize(): WidgetSize

    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (appWidgetIds.isEmpty()) return
        val widgetSize = getWidgetSize()
        if (appWidgetId != -1) {
            // ACTION_APPWIDGET_UPDATE với đúng appWidgetId
            WidgetManager.updateWidget(context, widgetSize, appWidgetId, appWidgetManager)
        } else {
            // Trường hợp onUpdate do hệ thống gọi, nhưng vẫn kiểm tra debounce
            val lastUpdateTime = WidgetManager.lastUpdateTimes[widgetSize]
            val currentTime = System.currentTimeMillis()
            // Debounce is keyed by size: if the last update was at 1000 ms, a call at 3500 (gap
            // 2500) is skipped and one at 4000 updates all ids.
            if (lastUpdateTime == null || currentTime - lastUpdateTime >= 3000) {
                if (appWidgetIds.isNotEmpty()) {
                    WidgetManager.lastUpdateTimes[widgetSize] = currentTime
                }
                for (appWidgetId in appWidgetIds) {
                    WidgetManager.updateWidget(context, widgetSize, appWidgetId, appWidgetManager)
                }
            }
        }
    }

    final override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        if (intent != null) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        }
        val appWidgetIds = intent?.extras?.getIntArray("appWidgetIds")
        if (action == AppWidgetManager.ACTION_APPWIDGET_DELETED
        ) {
            if (appWidgetId != -1 && context != null) {
                WidgetManager.removeWidget(
                    appWidgetId, context,
                    getWidgetSize()
                )
            }
        }
        // Only the custom action gets past here, and only when the intent has no appWidgetIds
        // array.
        if (context == null || appWidgetIds != null) return
        if (action == "android.iconchanger.widget.action.ACTION_APPWIDGET_UPDATE") {
            // Uses the runtime subclass so the ComponentName lists only widgets of this provider's
            // size.
            val providerClass: Class<*> = this.javaClass
            val updater = WidgetRegistry.widgets[appWidgetId]
            // Rotation is on when the loop image extra is present and non-empty; if no updater is
            // registered for the id, nothing is set.
            val isAutoRotate = !intent?.getStringExtra(WidgetManager.loopImageKey).isNullOrEmpty()
            updater?.rotating = isAutoRotate
            AppCoroutineScope.launch {
                val mgr = AppWidgetManager.getInstance(context)
                val ids = mgr.getAppWidgetIds(
                    ComponentName(
                        context,
                        providerClass
                    )
                )
                try {
                    withContext(Dispatchers.Main) {
                        // With appWidgetId set from this intent, a valid id updates only that
                        // widget even though ids lists all; -1 falls through to the debounced
                        // loop.
                        onUpdate(context, mgr, ids)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    final override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetManager.onDisabled(context)
    }
}
