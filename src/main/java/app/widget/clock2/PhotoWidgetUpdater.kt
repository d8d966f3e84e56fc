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

    fun cancelAlarm(context: Context?) {
        alarmIntent?.let {
            if (context != null) {
                try {
                    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    am.cancel(it)
                } catch (e: java.lang.Exception) {
                    //ignore
                }
                alarmIntent = null
            }
        }
    }

    var alarmIntent: PendingIntent? = null

    var rotating = false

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
        val ph = photos?.size ?: 0

        val pt = this.info?.photos?.first
        val re = !(this.info?.id == info.id && (photos == null || photos == pt))

        if (alarmIntent != null && !re && ph > 1) {
            if (rotating) {
                scheduleRotation(context, info, widgetSize, widgetId)

                info.photos?.first?.let { ph ->
                    if (!info.photoRandom && photoPos < ph.size - 1) {
                        photoPos++
                    } else {
                        photoPos = if (info.photoRandom) {
                            (0 until ph.size).random()
                        } else {
                            0
                        }
                    }

                    loadPhoto(
                        info,
                        widgetSize,
                        context,
                        widgetId,
                        ph[photoPos],
                        widgetView,
                        appWidgetManager
                    )
                }

                rotating = false
            }
            return
        }

        this.info = info

        // updating layout widget
        val layoutId = this.layoutId(info)
        if (layoutId != -1) {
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

    var widgetView: View? = null
    var info: WidgetInfo? = null

    fun loadPhoto(

        info: WidgetInfo,

        widgetSize: WidgetSize,

        context: Context,

        widgetId: Int,

        url: String,

        widgetView: View?,

        m: AppWidgetManager

    ) {
        val views = createViews(context, info)
        val w = WidgetManager.getWidgetWidth(widgetSize)
        val h = when (widgetSize) {
            WidgetSize.SMALL -> WidgetManager.getWidgetWidth(widgetSize)
            WidgetSize.MEDIUM -> WidgetManager.getWidgetWidth(widgetSize) / 2
            WidgetSize.LARGE -> WidgetManager.getWidgetWidth(widgetSize)
        }

        object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {

                // round the photo corners on a pooled bitmap
                val cornerRadius = Resources.getSystem().displayMetrics.density * 15f
                val bitmapPool = Glide.get(ShortCutApplication.context).bitmapPool
                val config = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    Bitmap.Config.ARGB_4444
                else
                    Bitmap.Config.ARGB_8888
                val bitmap1 = bitmapPool.get(bitmap.width, bitmap.height, config)
                val canvas = Canvas(bitmap1)
                val paint = Paint()
                paint.isAntiAlias = true
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val rectF = RectF(rect)
                canvas.drawARGB(0, 0, 0, 0)
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, rect, rect, paint)

                if (widgetView != null) {
                    widgetView.findViewById<ImageView>(R.id.ivBg).setImageBitmap(bitmap1)

                    widgetView.apply {

                        val viewPool = Glide.get(ShortCutApplication.context).bitmapPool

                        measure(
                            View.MeasureSpec.makeMeasureSpec(
                                w,
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                h,
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        layout(
                            0,
                            0,

                            w,

                            h
                        )

                        val bitmap1 = viewPool.get(
                            w, h, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                                Bitmap.Config.ARGB_4444
                            else
                                Bitmap.Config.ARGB_8888
                        )

                        draw(Canvas(bitmap1))
                        views.setImageViewBitmap(R.id.ivWidget, bitmap1)
                    }
                } else {
                    views.setImageViewBitmap(
                        R.id.ivBg,
                        bitmap1
                    )
                }

                WidgetManager.setOpenLibraryClick(context, widgetId, widgetSize, views)

                try {
                    m.updateAppWidget(widgetId, views)
                } catch (ignore: Exception) {

                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        }.apply {

            Glide.with(context).asBitmap()
                .load(
                    url
                )

                .skipMemoryCache(
                    if (lowMemory == null) {
                        val mi = ActivityManager.MemoryInfo()
                        (context.getSystemService(
                            Context.ACTIVITY_SERVICE
                        ) as ActivityManager)
                            .getMemoryInfo(mi)
                        val availableMegs = mi.availMem
                        lowMemory = availableMegs < 1000000000 //1G
                        lowMemory ?: false
                    } else {
                        lowMemory as Boolean
                    }
                )
                .override(w, h)
                .clone()
                .into(this)
        }
    }

    abstract fun layoutId(info: WidgetInfo): Int

    abstract fun createViews(context: Context, info: WidgetInfo): RemoteViews

    abstract fun updateWidget(

        context: Context,

        info: WidgetInfo,

        widgetSize: WidgetSize,

        view: View,

        m: AppWidgetManager

    )

    abstract fun release()

    @SuppressLint("UnspecifiedImmutableFlag")
    fun scheduleRotation(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
        widgetId: Int
    ) {
        val second = widgetInfo.photos?.second ?: 1
        if (widgetInfo.photos?.first != null) {
            val intent = Intent(
                context,
                WidgetManager.getProviderClass(widgetSize.ordinal)
            )
            intent.action = "android.iconchanger.widget.action.ACTION_APPWIDGET_UPDATE"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra(WidgetManager.loopImageKey, "1")
            alarmIntent = PendingIntent.getBroadcast(
                context, widgetId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            val am =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.MINUTE, second)
            alarmIntent?.let {
                am.set(AlarmManager.RTC, calendar.timeInMillis, it)
            }
        }
    }
}

private var lowMemory: Boolean? = null
