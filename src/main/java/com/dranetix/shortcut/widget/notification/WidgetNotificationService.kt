/*
 * Keeps a service in the foreground with the notification from ForegroundNotification, from
 * startService until stopService; it does no other work.
 */
package com.dranetix.shortcut.widget.notification

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder

//以前台通知方式运行的服务
@SuppressLint("SpecifyJobSchedulerIdRange")
class WidgetNotificationService : Service(){
    override fun onCreate() {
        super.onCreate()
        try {
            // Calling startForeground in onCreate meets the deadline set by
            // startForegroundService; the id must be non-zero.
            startForeground(1,ForegroundNotification.getNotification(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        try {
            stopForeground(true)
        }catch (e:Exception){

        }
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // If the process is killed, the system recreates the service and redelivers the last
        // intent, which runs onCreate again and restores the notification.
        return START_REDELIVER_INTENT
    }
}
