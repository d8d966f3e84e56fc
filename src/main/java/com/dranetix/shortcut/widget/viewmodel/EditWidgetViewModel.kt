/*
 * Backs the widget edit screen: it opens the system image picker, saves the edited widget and
 * decides which photo files on disk to delete when editing ends. Two path lists are filled by the
 * screen: cachePhoto holds files to keep and removePhoto holds files queued for deletion.
 * saveWidget sets isSave, and that flag decides how discardAndFinish deletes files. After a save,
 * only the queued files are deleted; without one, every photo not in cachePhoto is deleted. A
 * widget that is already placed is refreshed through a broadcast to WidgetReceiver; a new one is
 * pinned or the user is sent to a guide.
 */
package com.dranetix.shortcut.widget.viewmodel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.app.guide.GuideWidgetActivity
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.widget.activity.EditWidgetActivity
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.adapter.photo.PhotoAdapter
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.Photo
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.receiver.WidgetReceiver
import java.io.File
import java.util.Locale
import tracking.Analytics
import com.dranetix.shortcut.widget.receiver.WidgetReceiverHolder

class EditWidgetViewModel : ViewModel() {

    /**
     * Set at the start of saveWidget and never cleared here, so even a save that stops at the
     * empty-photo check changes what discardAndFinish deletes.
     */
    private var isSave: Boolean = false
    val REQUEST_PERMISSION_STORAGE = 1001
    val REQUEST_CODE_GALLERY = 1002
    /**
     * Paths added by addRemovePhoto; after a save they are all deleted, otherwise only those that
     * are not also in cachePhoto.
     */
    val removePhoto = mutableListOf<String>()
    val cachePhoto = mutableListOf<String>()

    /**
     * Opens the document picker for any image type; the result comes back to the activity under
     * REQUEST_CODE_GALLERY, and any exception from starting it is ignored.
     */
    private fun pickGalleryWithPermission(activity: EditWidgetActivity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        try {
            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY)
        } catch (ex: Exception) {

        }
    }

    /**
     * Example of a discard without a save: the adapter holds photos a and b, cachePhoto holds a
     * and removePhoto holds a and c; b is deleted by the first loop, c by the second, and a is
     * kept.
     */
    fun discardAndFinish(photoAdapter: PhotoAdapter) {
        if (isSave) {
            removePhoto.forEach {
                removePhoto(it)
            }
            return
        }
        try {
            photoAdapter.data.forEach {
                // Only Photo entries are checked; other adapter items are left alone.
                if (it is Photo && !cachePhoto.contains(it.img)) {
                    removePhoto(it)
                }
            }

            removePhoto.forEach {
                if (!cachePhoto.contains(it)) {
                    removePhoto(it)
                }
            }
        } catch (ex: Exception) {

        }


    }

    fun pickGallery(activity: EditWidgetActivity) {
        val checkPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // the document picker needs no permission; from Android 13 on, the legacy storage one is not granted at all
        if (checkPermission == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickGalleryWithPermission(activity)
        } else {
            // The answer arrives in the activity's permission result under
            // REQUEST_PERMISSION_STORAGE, and the picker is not opened from here.
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), REQUEST_PERMISSION_STORAGE
            )
        }
    }

    fun removePhoto(photo: Photo) {
        removePhoto(photo.img)
    }

    /**
     * Works only on the first adapter item; with a null adapter or null data nothing after the
     * flag and the analytics event runs.
     */
    fun saveWidget(
        activity: EditWidgetActivity,
        adapter: WidgetAdapter?,
        widgetSize: WidgetSize,
        source: String,
        interval: Int,
        isRandom: Boolean
    ) {
        isSave = true
        Analytics.logEvent("edit", "save")
        adapter?.data?.get(0)?.let {
            // A widget needs either a single image path or a photos pair; without either, a toast
            // is shown and nothing is saved.
            if (TextUtils.isEmpty(it.img) && it.photos == null) {
                Toast.makeText(ShortCutApplication.context, R.string.please_add_photos_to_save, Toast.LENGTH_LONG).show()
                return
            }
            it.photoPreview = null
            it.photoRandom = isRandom

            if (it.photos != null) {
                // Keeps the photo list in the first slot and stores the chosen interval in the
                // second.
                it.photos = Pair(it.photos!!.first, interval)
            }
            WidgetManager.saveEditWidget(widgetSize, it)

            val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())

            val widget = bundleOf("size" to WidgetDetailDialog.getSizeName(widgetSize))
            Analytics.instance.logEvent("widget", "save", source, widget)

            // A stored entry with a non-zero widgetId means the widget is already on the home
            // screen, so it is refreshed in place; otherwise a new widget has to be placed.
            val loadWidget = WidgetManager.loadWidget(it.widgetId)
            if (loadWidget != null && loadWidget.widgetId != 0) {
                updateWidget(activity, it, widgetSize)
                AddSuccessActivity.start(activity, it, widgetSize.ordinal, "edit_widget", true)
            } else {
                // Request pinning where supported, otherwise open the widget guide
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "xiaomi" != manufacturer && "vivo" != manufacturer) {
                    WidgetReceiver.pinRequested = true
                    WidgetManager.requestPinWidget(activity, widgetSize, it)
                } else {
                    GuideWidgetActivity.start(activity, "widget_detail")
                    Analytics.logEvent("help_widget", "click", source)
                }
            }
        }

    }

    /**
     * Creates a single shared WidgetReceiver in WidgetReceiverHolder the first time this runs; it
     * is registered only on Android 8 and newer, and as not exported on 13 and newer. Then it
     * sends an explicit create broadcast that carries the size ordinal and the widget id.
     */
    fun updateWidget(activity: EditWidgetActivity, widgetInfo: WidgetInfo, widgetSize: WidgetSize) {
        if (WidgetReceiverHolder.receiver == null) {
            WidgetReceiverHolder.receiver = WidgetReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // register receiver with context
                val intentFilter = IntentFilter()
                intentFilter.addAction(Intent.ACTION_TIME_TICK)
                intentFilter.addAction("android.iconchanger.widget.action.APPLICATION_CREATE")
                intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
                intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
                intentFilter.addAction(Intent.ACTION_USER_PRESENT)
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ShortCutApplication.context.registerReceiver(WidgetReceiverHolder.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        ShortCutApplication.context.registerReceiver(WidgetReceiverHolder.receiver, intentFilter)
                    }
                } catch (ex: Exception) {

                }
            }
        }
        val intent = Intent(activity, WidgetReceiver::class.java)
        intent.action = "android.iconchanger.widget.action.APPWIDGET_CREATE"
        intent.putExtra("widgetSize", widgetSize.ordinal)
        intent.putExtra("appWidgetId", widgetInfo.widgetId)
        // The broadcast carries only the size and the id, so the full WidgetInfo is handed over
        // through this static field before sending.
        WidgetReceiver.pendingWidget = widgetInfo
        activity.sendBroadcast(intent)
    }

    fun removePhoto(path: String) {
        try {
            // Treats the value as a plain file path; an empty or missing path is skipped, and
            // delete failures are ignored.
            if (path.isNotEmpty() && File(path).exists()) {
                File(path).delete()
            }
        } catch (ex: Exception) {

        }

    }

    fun addCachePhoto(img: String) {
        cachePhoto.add(img)
    }

    fun addRemovePhoto(img: String) {
        removePhoto.add(img)
    }
}
