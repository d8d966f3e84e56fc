/*
 * Shows a photo inside a home-screen widget and can rotate through several photos. update decides
 * whether a call is a rotation tick or a new configuration. loadPhoto fetches the image with
 * Glide, rounds its corners and pushes it into RemoteViews. scheduleRotation sets a one-shot alarm
 * that broadcasts to the provider class so that a later update can show the next photo. Each
 * instance keeps state between calls: the last WidgetInfo, widgetView, the pending alarm, the
 * rotating flag and the photo index.
 */
package app.widget.clock2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import java.util.Calendar

abstract class PhotoWidgetUpdater {

    /**
     * Cancels the pending rotation alarm and forgets it. With a null context, both the alarm and
     * the field are left as they are. Errors from the alarm service are swallowed, and the field
     * is cleared even then.
     */
    fun cancelAlarm(context: Context?) {
        alarmIntent?.let {
            if (context != null) {
                try {
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.cancel(it)
                } catch (e: java.lang.Exception) {
                    //ignore
                }
                alarmIntent = null
            }
        }
    }

    /**
     * Set by scheduleRotation. A non-null value is what update treats as rotation being active for
     * this instance.
     */
    var alarmIntent: PendingIntent? = null

    /**
     * Only cleared in this class. update advances the photo only while this is true, and otherwise
     * returns without redrawing.
     */
    var rotating = false

    /**
     * Index into the current photo list of the photo shown by the last rotation step.
     */
    var photoPos = 0


    fun update(

        context: Context,
        info: WidgetInfo,

        widgetId: Int,
        widgetSize: WidgetSize,

        appWidgetManager: AppWidgetManager,

        fast: Boolean

    ) {

        val photos = info.photos?.first
        val photoCount = photos?.size ?: 0

        val shownPhotos = this.info?.photos?.first
        // Same id with photos either absent or equal to the stored list counts as unchanged; the
        // same id with a different list counts as changed.
        val infoChanged = !(this.info?.id == info.id && (photos == null || photos == shownPhotos))

        // Rotation path, taken only while an alarm is pending, the configuration is unchanged and
        // there are two or more photos. It returns without re-inflating even when rotating is
        // false.
        if (alarmIntent != null && !infoChanged && photoCount > 1) {
            if (rotating) {
                scheduleRotation(context, info, widgetSize, widgetId)

                // Sequential mode steps forward and wraps after the last photo, so 3 photos go 0,
                // 1, 2, 0. Random mode picks any index, possibly the current one again.
                info.photos?.first?.let { photoList ->
                    if (!info.photoRandom && photoPos < photoList.size - 1) {
                        photoPos++
                    } else {
                        photoPos = if (info.photoRandom) {
                            (0 until photoList.size).random()
                        } else {
                            0
                        }
                    }

                    // Passes the stored widgetView; when it is null, the photo goes directly to
                    // ivBg.
                    loadPhoto(
                        info,
                        widgetSize,
                        context,
                        widgetId,
                        photoList[photoPos],
                        widgetView,
                        appWidgetManager
                    )
                }

                rotating = false
            }
            return
        }

        // Stored so that the next call can detect a changed configuration.
        this.info = info

        // updating layout widget
        val layoutId = this.layoutId(info)
        if (layoutId != -1) {
            // Inflation is asynchronous, so update returns before it finishes; the listener
            // receives every argument needed to continue.
            AsyncLayoutInflater(context).inflate(

                layoutId,

                null,

                InflateListener(
                    this,
                    context,
                    info,
                    widgetId,
                    widgetSize,
                    appWidgetManager,
                    fast
                )

            )
        } else {

            var img: String? = null


            // With photos, the first one is shown and an alarm is set only for two or more.
            // Otherwise info.img is used and any old alarm is cancelled.
            if (photos != null && photos.isNotEmpty()) {
                img = photos[0]
                if (photos.size > 1) {
                    scheduleRotation(context, info, widgetSize, widgetId)
                } else {
                    this.cancelAlarm(context)
                }
            } else {
                img = info.img
                this.cancelAlarm(context)
            }

            if (img != null) {
                loadPhoto(
                    info,
                    widgetSize,
                    context,
                    widgetId,
                    img,
                    widgetView,
                    appWidgetManager
                )
            }
        }
    }

    /**
     * Not assigned in this class. When non-null, loadPhoto renders the whole view into the widget
     * image.
     */
    var widgetView: View? = null
    /**
     * Last configuration accepted by update.
     */
    var info: WidgetInfo? = null

    fun loadPhoto(

        info: WidgetInfo,

        widgetSize: WidgetSize,

        context: Context,

        widgetId: Int,

        url: String,

        widgetView: View?,

        manager: AppWidgetManager

    ) {
        val views = createViews(context, info)
        val width = WidgetManager.getWidgetWidth(widgetSize)
        // MEDIUM is half as tall as it is wide, so a width of 400 gives 400x200. SMALL and LARGE
        // are square.
        val height = when (widgetSize) {
            WidgetSize.SMALL -> WidgetManager.getWidgetWidth(widgetSize)
            WidgetSize.MEDIUM -> WidgetManager.getWidgetWidth(widgetSize) / 2
            WidgetSize.LARGE -> WidgetManager.getWidgetWidth(widgetSize)
        }

        object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {

                // round the photo corners on a pooled bitmap
                val cornerRadius = Resources.getSystem().displayMetrics.density * 15f
                val bitmapPool = Glide.get(ShortCutApplication.context).bitmapPool
                // Below Android O the pooled bitmap uses 16-bit ARGB_4444, halving memory at the
                // cost of colour depth.
                val config = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    Bitmap.Config.ARGB_4444
                else
                    Bitmap.Config.ARGB_8888
                val roundedBitmap = bitmapPool.get(bitmap.width, bitmap.height, config)
                val canvas = Canvas(roundedBitmap)
                val paint = Paint()
                paint.isAntiAlias = true
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val rectF = RectF(rect)
                canvas.drawARGB(0, 0, 0, 0)
                // Radius is 15 dp converted with the system density, so 30 px at density 2.0. The
                // opaque rounded rectangle drawn here is the mask.
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
                // SRC_IN keeps the photo only where the rounded rectangle was drawn, leaving the
                // corners transparent.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, rect, rect, paint)

                if (widgetView != null) {
                    widgetView.findViewById<ImageView>(R.id.ivBg).setImageBitmap(roundedBitmap)

                    widgetView.apply {

                        val viewPool = Glide.get(ShortCutApplication.context).bitmapPool

                        // The view is never attached to a window, so it is measured and laid out
                        // at exactly the widget size before it can be drawn.
                        measure(
                            View.MeasureSpec.makeMeasureSpec(
                                width,
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                height,
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        layout(
                            0,
                            0,

                            width,

                            height
                        )

                        val widgetBitmap = viewPool.get(
                            width, height, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                                Bitmap.Config.ARGB_4444
                            else
                                Bitmap.Config.ARGB_8888
                        )

                        draw(Canvas(widgetBitmap))
                        // The whole rendered layout, not the raw photo, becomes the widget image.
                        views.setImageViewBitmap(R.id.ivWidget, widgetBitmap)
                    }
                } else {
                    // Without a view, the rounded photo goes straight into the background slot.
                    views.setImageViewBitmap(
                        R.id.ivBg,
                        roundedBitmap
                    )
                }

                // The click is attached again on each push because createViews builds new
                // RemoteViews every time.
                WidgetManager.setOpenLibraryClick(context, widgetId, widgetSize, views)

                // A failed push is swallowed, so that photo is simply not shown.
                try {
                    manager.updateAppWidget(widgetId, views)
                } catch (ignore: Exception) {

                }
            }

            /**
             * No view holds the bitmap, so nothing needs releasing when Glide clears the load.
             */
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        }.apply {

            Glide.with(context).asBitmap()
                .load(
                    url
                )

                .skipMemoryCache(
                    if (lowMemory == null) {
                        // Evaluated once per process: the first load reads available memory. Below
                        // 1,000,000,000 bytes, this and all later loads bypass Glide's memory
                        // cache, and the result is never recomputed here.
                        val memoryInfo = ActivityManager.MemoryInfo()
                        (context.getSystemService(
                            Context.ACTIVITY_SERVICE
                        ) as ActivityManager)
                            .getMemoryInfo(memoryInfo)
                        val availableBytes = memoryInfo.availMem
                        lowMemory = availableBytes < 1000000000 //1G
                        lowMemory ?: false
                    } else {
                        lowMemory as Boolean
                    }
                )
                .override(width, height)
                .clone()
                .into(this)
        }
    }

    /**
     * Returning -1 makes update skip inflation and send the photo directly to the RemoteViews.
     */
    abstract fun layoutId(info: WidgetInfo): Int

    abstract fun createViews(context: Context, info: WidgetInfo): RemoteViews

    abstract fun updateWidget(

        context: Context,

        info: WidgetInfo,

        widgetSize: WidgetSize,

        view: View,

        manager: AppWidgetManager

    )

    abstract fun release()

    @SuppressLint("UnspecifiedImmutableFlag")
    fun scheduleRotation(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
        widgetId: Int
    ) {
        // The second element of photos is the interval in minutes, defaulting to 1. A value of 5
        // schedules the next tick five minutes from now.
        val second = widgetInfo.photos?.second ?: 1
        if (widgetInfo.photos?.first != null) {
            val intent = Intent(
                context,
                WidgetManager.getProviderClass(widgetSize.ordinal)
            )
            intent.action = "android.iconchanger.widget.action.ACTION_APPWIDGET_UPDATE"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra(WidgetManager.loopImageKey, "1")
            // The request code is the widget id, so each widget keeps its own alarm, and
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
            alarmIntent = PendingIntent.getBroadcast(
                context, widgetId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.MINUTE, second)
            alarmIntent?.let {
                // A one-shot RTC alarm does not wake the device. Rotation continues only because
                // the rotation path in update calls scheduleRotation again.
                alarmManager.set(AlarmManager.RTC, calendar.timeInMillis, it)
            }
        }
    }
}

/**
 * File-level, so it is shared by every updater instance in the process.
 */
private var lowMemory: Boolean? = null
