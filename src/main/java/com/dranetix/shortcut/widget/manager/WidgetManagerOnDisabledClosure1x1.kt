/*
 * Runs after a widget is disabled. It checks whether any 2x2, 4x2 or 4x4 widget is still placed,
 * and only when none remain does it schedule teardown on the main thread. Teardown stops the
 * foreground notification service, unregisters the receiver held in WidgetReceiverHolder on API 26
 * and above, and clears that holder.
 */
package com.dranetix.shortcut.widget.manager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Looper
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.widget.notification.ForegroundNotification
import com.dranetix.shortcut.widget.provider.Widget2x2Provider
import com.dranetix.shortcut.widget.provider.Widget4x2Provider
import com.dranetix.shortcut.widget.provider.Widget4x4Provider
import com.dranetix.shortcut.widget.receiver.WidgetReceiverHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WidgetManagerOnDisabledClosure1x1(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val smallWidget = appWidgetManager.getAppWidgetIds(ComponentName(context, Widget2x2Provider::class.java))
        val mediumWidget = appWidgetManager.getAppWidgetIds(ComponentName(context, Widget4x2Provider::class.java))
        val largeWidget = appWidgetManager.getAppWidgetIds(ComponentName(context, Widget4x4Provider::class.java))

        // One widget of any size still placed, for example a single 4x2, makes its array non-empty
        // and skips the teardown.
        if (smallWidget.isEmpty() && mediumWidget.isEmpty() && largeWidget.isEmpty()) {
            // All widgets of all sizes have been removed
            try {
                // Stop the foreground service and drop the receiver once the main thread is idle
                withContext(Dispatchers.Main) {
                    // Looper.myQueue needs a thread that has a looper, which is why this runs
                    // inside Dispatchers.Main.
                    val queue = Looper.myQueue()
                    // The handler runs later, when the queue is idle and after withContext has
                    // returned, so the outer catch never sees its exceptions and the inner try
                    // covers them.
                    queue.addIdleHandler {
                        ForegroundNotification.stopService(context.applicationContext)
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ShortCutApplication.context.unregisterReceiver(WidgetReceiverHolder.receiver)
                            }
                            // This line is reached only if unregistering did not throw.
                            WidgetReceiverHolder.receiver = null
                        } catch (ex: Exception) {
                        }
                        // Returning false removes the idle handler after its first run, so
                        // teardown happens once per scheduling.
                        false
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

    }
}
