package com.dranetix.shortcut.widget.manager

import android.content.Context
import android.os.MessageQueue
import com.dranetix.shortcut.widget.notification.ForegroundNotification

/** Starts the keep-alive notification service once the main thread is idle. */
class NotificationServiceStarter(private val context: Context) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        ForegroundNotification.startService(context)
        return false
    }
}
