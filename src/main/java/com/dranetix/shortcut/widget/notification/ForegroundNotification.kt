/*
 * Builds the persistent, quiet notification that WidgetNotificationService shows while in the
 * foreground, and starts or stops that service. startService first asks isServiceRunning whether
 * the service is already listed and returns early on a match. On API 26+ it uses
 * startForegroundService, which obliges the service to call startForeground soon, and the service
 * does so in onCreate with getNotification. getNotification creates its own channel before
 * building on API 26+, so callers need no setup. Failures from system calls are printed and
 * swallowed, so callers get no error signal.
 */
package com.dranetix.shortcut.widget.notification

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.splash.activity.SplashActivity

import java.io.Serializable

object ForegroundNotification : Serializable {

    /**
     * The same id is passed to createNotificationChannel and to the builder, so both must stay
     * equal for the notification to land in this channel.
     */
    private val channelId = "com.dranetix.shortcut.widget"
    private val channelName = "com.dranetix.shortcut.widget"

    @SuppressLint("LaunchActivityFromNotification")
    fun getNotification(context: Context): Notification {
        val notification: Notification
        val intent = Intent(context, SplashActivity::class.java)
        // The service passes itself as context, so the activity launch happens outside any
        // Activity task and needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
        // intent on each call; FLAG_IMMUTABLE is added from API 23, and apps targeting API 31+
        // must set a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val content = context.getString(R.string.notification_widget_content)
        // From API 26 a notification is only shown if its channel exists; recreating an existing
        // channel with the same id changes nothing important.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.enableLights(false)
            // A pattern of a single zero means no vibration segments at all.
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            channel.enableVibration(false)

            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            notification = Notification.Builder(context, channelId)
                .setContentText(content)
                .setStyle(Notification.BigTextStyle().bigText(content))
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(
                    BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                )
                .setOngoing(true)
                .setAutoCancel(false)
                .setColor(ContextCompat.getColor(context, R.color.notifi_color))
                .setContentIntent(pendingIntent)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .build()
        } else {
            // Below API 26 there are no channels, so quietness is set on the notification itself
            // through vibrate and priority.
            notification = NotificationCompat.Builder(context, channelId)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(context.getString(R.string.notification_widget_content))
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(
                    BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                )
                .setVibrate(longArrayOf(0))
                .setOngoing(true)
                .setAutoCancel(false)
                .setColor(ContextCompat.getColor(context, R.color.notifi_color))
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)//锁屏不显示
                .setPriority(Notification.PRIORITY_LOW)
                .build()
        }

        return notification
    }


    /**
     * Matches on the fully qualified class name among at most 15 running services; from API 26
     * getRunningServices lists only the caller's own services.
     */
    fun isServiceRunning(
        mContext: Context,
        className: String
    ): Boolean {
        var isRunning = false
        try {
            val activityManager =
                mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val serviceList =
                activityManager.getRunningServices(15)
            if (serviceList.isEmpty()) {
                return false
            }
            // The loop returns true on the first match and skips non-matches, so false comes only
            // after every entry is checked; for [OtherService, WidgetNotificationService] the
            // second entry returns true.
            for (i in 0..serviceList.size - 1) {
                return if (serviceList[i].service.className == className) {
                    isRunning = true
                    true
                } else {
                    continue
                }
            }
        } catch (e: Exception) {
            // Any exception leaves isRunning false, so a failed check makes startService try to
            // start the service.
            e.printStackTrace()
        }

        return isRunning
    }

    @SuppressLint("LongLogTag")
    fun startService(application: Context) {
        // Prevents a second start while the service is already listed as running.
        if (isServiceRunning(
                application,
                WidgetNotificationService::class.java.name
            )
        ) {
            return
        }
        val intent = Intent(application, WidgetNotificationService::class.java)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This can throw when the platform forbids starting foreground services from the
                // background; the catch below swallows it.
                application.startForegroundService(intent)
            } else {
                application.startService(intent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("LongLogTag")
    fun stopService(application: Context) {
        val intent = Intent(application, WidgetNotificationService::class.java)
        try {
            // Stopping a service that is not running just returns false, which is ignored here.
            application.stopService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
