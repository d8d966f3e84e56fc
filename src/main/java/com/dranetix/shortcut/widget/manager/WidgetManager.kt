/*
 * Keeps each placed home-screen widget's settings, the user's saved widget library and the
 * unlocked-widget list, and turns those settings into widget drawing. A widget's settings live in
 * MMKV under "widget_" plus its id; older settings stored as a parcelable under the bare id are
 * moved to the new key the first time they are read. The library and the unlocked list are read
 * from files once and then kept in memory. Library edits change that in-memory map and then launch
 * a coroutine block with it. updateWidget picks a renderer by category from WidgetRegistry and
 * draws through it, or shows an empty layout that opens the library when tapped.
 */
package com.dranetix.shortcut.widget.manager

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.collection.ArrayMap
import androidx.core.graphics.TypefaceCompat

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.common.utils.AppCoroutineScope
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.utils.gson
import com.dranetix.shortcut.shortcut.common.utils.mmkvHolder
import com.dranetix.shortcut.shortcut.common.utils.removeKey
import com.dranetix.shortcut.widget.activity.WidgetLibraryActivity
import com.dranetix.shortcut.widget.model.WidgetData
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.notification.ForegroundNotification
import com.dranetix.shortcut.widget.notification.WidgetNotificationService
import com.dranetix.shortcut.widget.provider.BaseWidgetProvider
import com.dranetix.shortcut.widget.provider.Widget2x2Provider
import com.dranetix.shortcut.widget.provider.Widget4x2Provider
import com.dranetix.shortcut.widget.provider.Widget4x4Provider
import com.dranetix.shortcut.widget.receiver.WidgetReceiver

import app.widget.clock2.CalendarRenderer
import app.widget.clock2.PhotoRenderer
import app.widget.clock2.ClockRenderer
import app.widget.clock2.DailyQuoteRenderer
import app.widget.clock2.TextClockWidget
import app.widget.clock2.WidgetRegistry

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.DateFormatSymbols

import com.dranetix.shortcut.widget.receiver.WidgetReceiverHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WidgetManager {
    /**
     * Zero means the scale has not been worked out yet. scaleByDensity fills it once and reuses it
     * afterwards.
     */
    var densityScale = 0f

    fun scaleByDensity(value: Float): Float {
        if (densityScale == 0f) {
            // The density is clamped to 300–400 dpi, so the scale always falls between 1.0 and
            // about 1.333. For example, 480 dpi is clamped to 400, giving 1.333, and 4f then
            // becomes about 5.33. Any density of 300 or below gives 1.0.
            val density = ShortCutApplication.context.resources.displayMetrics.densityDpi.coerceIn(300, 400)
            densityScale = density / 300f
        }


        return value * densityScale
    }

    /**
     * Stays null until loadUnlockedWidgets reads the file. After that, the same mutable list is
     * returned on every call.
     */
    var unlockedWidgets: MutableList<WidgetInfo>? = null


    /**
     * Keyed by WidgetSize ordinal, with one list of saved widgets per size.
     */
    var widgetLibraryCache: HashMap<Int, MutableList<WidgetInfo>>? = null
    /**
     * Taken from the default locale once, when the object is first initialized. The array is
     * indexed by the Calendar day-of-week constants.
     */
    val weekdayNames = DateFormatSymbols.getInstance().weekdays
    var lastUpdateTimes = ArrayMap<WidgetSize, Long>()
    const val loopImageKey = "loop_img"
    /**
     * Combined with the app widget id to form the MMKV key, so id 42 is stored under "widget_42".
     */
    const val widgetKeyPrefix = "widget_"
    /**
     * Combined with the current time in milliseconds by createPhotoWidget to form unique photo
     * widget ids.
     */
    const val photoKeyPrefix = "photo_"

    /**
     * Maps a font name to its loaded Typeface. Names whose load failed are stored as null.
     */
    val fontCache = ArrayMap<String, Typeface?>()

    /**
     * Copies the listed fields into a new object. widgetId is not passed, so the copy gets the
     * constructor's default. The photos value is handed over as the same reference, not
     * duplicated.
     */
    fun copyWidgetInfo(widgetInfo: WidgetInfo): WidgetInfo {
        return WidgetInfo(
            id = widgetInfo.id,
            img = widgetInfo.img,
            category = widgetInfo.category,
            textColor = widgetInfo.textColor,
            font = widgetInfo.font,
            widgetLayout = widgetInfo.widgetLayout,
            vip = widgetInfo.vip,
            dailyQuote = widgetInfo.dailyQuote,
            name = widgetInfo.name,
            photos = widgetInfo.photos,
            photoRandom = widgetInfo.photoRandom,
            photoPreview = widgetInfo.photoPreview
        )
    }

    /**
     * Only img is taken from the template, and it is null when the template is null. The id, for
     * example "photo_" followed by the current millis, makes each call's widget distinct.
     */
    fun createPhotoWidget(widgetInfo: WidgetInfo?): WidgetInfo {
        return WidgetInfo(
            id = photoKeyPrefix + System.currentTimeMillis(),
            category = "photo",
            img = widgetInfo?.img
        )
    }

    /**
     * The argument is a WidgetSize ordinal. Any value outside the three sizes falls back to the
     * 2x2 provider.
     */
    fun getProviderClass(type: Int): Class<out BaseWidgetProvider> {
        return when (type) {
            WidgetSize.SMALL.ordinal -> Widget2x2Provider::class.java
            WidgetSize.MEDIUM.ordinal -> Widget4x2Provider::class.java
            WidgetSize.LARGE.ordinal -> Widget4x4Provider::class.java
            else -> Widget2x2Provider::class.java
        }
    }


    @SuppressLint("RestrictedApi")
    fun getTypeface(fontName: String?): Typeface? {
        // A null name returns null and is not cached.
        fontName ?: return null
        // A name cached as null passes the null check again, so its font load is retried on every
        // call.
        var typeface = fontCache[fontName]
        if (typeface == null) {
            // Names not in this list map to -1, which is not a valid font resource.
            val fontResId = when (fontName) {
                "comfortaa" -> R.font.comfortaa
                "righteous" -> R.font.righteous
                "damion" -> R.font.damion
                "dm" -> R.font.dm
                "bebas" -> R.font.bebas
                "quicksand" -> R.font.quicksand
                "notable" -> R.font.notable
                else -> -1
            }
            // Any exception while loading, including the one from an unknown name, is logged and
            // turned into null.
            typeface = try {
                TypefaceCompat.createFromResourcesFontFile(
                    ShortCutApplication.context,
                    ShortCutApplication.context.resources,
                    fontResId,
                    "",
                    Typeface.NORMAL
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            fontCache[fontName] = typeface
        }
        return typeface
    }

    /**
     * Callers get the cached list itself, so anything they add to it is seen by later isUnlocked
     * checks.
     */
    fun loadUnlockedWidgets(): MutableList<WidgetInfo> {
        unlockedWidgets?.let { return it }
        val list: MutableList<WidgetInfo> = try {
            val context = ShortCutApplication.context
            // Mode 0 is Context.MODE_PRIVATE. The file sits in the app's private "saved_objects"
            // directory.
            val file = File(context.getDir("saved_objects", 0), "widgets_unlock")
            if (file.exists() && file.isFile) {
                JsonReader(InputStreamReader(FileInputStream(file))).use {
                    // Gson returns null for an empty document, and the elvis then substitutes an
                    // empty list.
                    gson.fromJson<MutableList<WidgetInfo>>(it, object : TypeToken<MutableList<WidgetInfo>>() {}.type)
                } ?: ArrayList()
            } else ArrayList()
        } catch (e: Exception) {
            // Read and parse errors also produce an empty list. That list is cached, so the file
            // is not read again for the rest of the process.
            e.printStackTrace()
            ArrayList()
        }
        unlockedWidgets = list
        return list
    }

    /**
     * Looks up the new JSON key first and falls back to the legacy parcelable stored under the
     * bare id. It returns null only when neither exists.
     */
    fun loadWidget(appWidgetId: Int): WidgetInfo? {
        val savedId = appWidgetId.toString()

        // Check key mới trước
        val key = widgetKeyPrefix + savedId
        val newJson = mmkvHolder.getString(key)

        var model: WidgetInfo? = null

        if (!TextUtils.isEmpty(newJson)) {
            // Malformed JSON becomes null here, and the lookup continues to the legacy entry.
            model = runCatching {
                gson.fromJson<WidgetInfo>(
                    newJson,
                    object : TypeToken<WidgetInfo>() {}.type
                )
            }.getOrNull()
        }

        if (model != null) {
            return model
        }
        // Fallback migrate từ key cũ
        val oldModel = runCatching {
            // A missing MMKV instance or a failed decode both yield null.
            mmkvHolder.getMmkv()?.decodeParcelable(savedId, WidgetData::class.java)
        }.getOrNull()

        // The legacy numeric id becomes a String. The migrated model is then written under the new
        // key and the legacy key is removed, so later loads take the fast path.
        if (oldModel != null) {
            // Convert sang model mới
            model = WidgetInfo(
                id = oldModel.id.toString(),
                img = oldModel.img,
                category = oldModel.category,
                textColor = oldModel.textColor,
                font = oldModel.font,
                widgetLayout = oldModel.widgetLayout,
                vip = oldModel.vip,
                dailyQuote = oldModel.dailyQuote,
                name = oldModel.name,
                photos = oldModel.photos,
                photoRandom = oldModel.photoRandom,
                photoPreview = oldModel.photoPreview
            )

            // Save sang key mới
            val newKey = widgetKeyPrefix + savedId
            // A failed write is ignored. The converted model is still returned for this call.
            runCatching { mmkvHolder.putString(newKey, gson.toJson(model)) }

            // Xóa data cũ
            removeKey(savedId)

            return model
        }

        // A null result makes updateWidget draw the empty placeholder layout.
        return null
    }

    /**
     * Uses the same lazy load-and-cache pattern as loadUnlockedWidgets. Gson turns the JSON
     * object's string keys into Int size ordinals.
     */
    fun getWidgetLibrary(): HashMap<Int, MutableList<WidgetInfo>> {
        widgetLibraryCache?.let { return it }
        val map: HashMap<Int, MutableList<WidgetInfo>> = try {
            val context = ShortCutApplication.context
            val file = File(context.getDir("saved_objects", 0), "widgets_library")
            if (file.exists() && file.isFile) {
                JsonReader(InputStreamReader(FileInputStream(file))).use {
                    gson.fromJson<HashMap<Int, MutableList<WidgetInfo>>>(it, object : TypeToken<HashMap<Int, MutableList<WidgetInfo>>>() {}.type)
                } ?: HashMap()
            } else HashMap()
        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
        widgetLibraryCache = map
        return map
    }

    /**
     * 获取 Widget 宽度（根据尺寸）
     */
    fun getWidgetWidth(widgetSize: WidgetSize): Int {
        val context = ShortCutApplication.context
        val screenWidth = context.resources.displayMetrics.widthPixels
        return when (widgetSize) {
            // Two small widgets share the screen width minus 50dp. For example, on a 1080px screen
            // where dpToPx(50) is 150, each is (1080 − 150) / 2 = 465px.
            WidgetSize.SMALL -> (screenWidth - ScreenUtils.dpToPx(50)) / 2
            // Medium and large widgets span the screen width minus 40dp.
            WidgetSize.MEDIUM, WidgetSize.LARGE -> screenWidth - ScreenUtils.dpToPx(40)
        }
    }

    /**
     * 检查 widget 是否已解锁
     */
    fun isUnlocked(widget: WidgetInfo): Boolean {
        // Matches by id only, against the cached unlocked list.
        return loadUnlockedWidgets().any { it.id == widget.id }
    }

    /**
     * 删除 widget
     */
    fun removeWidget(appWidgetId: Int, context: Context, widgetSize: WidgetSize) {
        // Sets the stored widgetId to 0 and saves with isEdit and isPin. This makes the matching
        // library entry's widgetId 0 as well, because updateWidgetInfo copies widgetId when isPin
        // is set.
        val widget = loadWidget(appWidgetId)
        widget?.let {
            it.widgetId = 0
            saveWidgetToLibrary(widgetSize, widgetInfo = it, isEdit = true, isPin = true)
        }

        removeKey(widgetKeyPrefix + appWidgetId)
        val updater = WidgetRegistry.widgets[appWidgetId]
        // The renderer's references are cleared, its alarm is cancelled and it is released before
        // it is dropped from the registry.
        updater?.apply {
            widgetView = null
            info = null
            cancelAlarm(context)
            release()
        }
        try {
            WidgetRegistry.widgets.remove(appWidgetId)
        } catch (_: Exception) {
        }
    }

    /**
     * Removes only the first entry equal to widgetInfo. If the size has no list yet, an empty list
     * is stored for it.
     */
    fun removeWidgetFromLibrary(widgetInfo: WidgetInfo, widgetSize: WidgetSize) {
        val library = getWidgetLibrary()
        widgetLibraryCache = library

        val list = library[widgetSize.ordinal] ?: ArrayList()

        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item == widgetInfo) {
                iterator.remove()
                break
            }
        }

        library[widgetSize.ordinal] = list
        // The changed library is handed to a coroutine block on AppCoroutineScope.
        AppCoroutineScope.launch(block = WidgetManagerRemoveWidgetFromLibraryClosure1x1(library))
    }

    /**
     * 请求系统把指定 size 的 widget 添加到桌面（给调用处用的 API）
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun requestPinWidget(
        context: Context,
        widgetSize: WidgetSize,
        widgetInfo: WidgetInfo,
    ): Boolean {
        // Pinning requires API 26 or later. On older versions the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The receiver is created and registered once per process. ACTION_TIME_TICK can
                // only be received by a receiver registered at runtime. If registration throws,
                // the holder still keeps the instance, so later calls do not try to register it
                // again.
                if (WidgetReceiverHolder.receiver == null) {
                    WidgetReceiverHolder.receiver = WidgetReceiver()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val filter = IntentFilter().apply {
                            addAction(Intent.ACTION_TIME_TICK)
                            addAction("android.iconchanger.widget.action.APPLICATION_CREATE")
                            addAction(Intent.ACTION_TIME_CHANGED)
                            addAction(Intent.ACTION_TIMEZONE_CHANGED)
                            addAction(Intent.ACTION_USER_PRESENT)
                        }
                        ShortCutApplication.context.apply {
                            try {
                                registerReceiver(
                                    WidgetReceiverHolder.receiver,
                                    filter
                                )
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
                
                val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
                // Returns false when the launcher does not support pin requests.
                if (appWidgetManager.isRequestPinAppWidgetSupported) {
                    val intent = Intent(context, WidgetReceiver::class.java).apply {
                        action = "android.iconchanger.widget.action.APPWIDGET_CREATE"
                        putExtra("widgetSize", widgetSize.ordinal)
                    }
                    // The widget waits in a static field for WidgetReceiver to pick up when the
                    // callback broadcast arrives. A second request before that replaces it.
                    WidgetReceiver.pendingWidget = widgetInfo

                    val providerClass = when (widgetSize) {
                        WidgetSize.SMALL -> Widget2x2Provider::class.java
                        WidgetSize.MEDIUM -> Widget4x2Provider::class.java
                        WidgetSize.LARGE -> Widget4x4Provider::class.java
                    }

                    // Request code 0 with FLAG_UPDATE_CURRENT means every pin request reuses one
                    // PendingIntent, whose extras are updated to the latest widgetSize.
                    val successCallback = PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // True only means the system accepted the request. It does not mean the user
                    // actually placed the widget.
                    return appWidgetManager.requestPinAppWidget(
                        ComponentName(context, providerClass),
                        intent.extras,
                        successCallback
                    )
                }
            } catch (e: Exception) {
                // The pending widget is cleared so the receiver cannot pick up a request that
                // failed.
                WidgetReceiver.pendingWidget = null
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 保存 widget 编辑内容（按 size 存到列表中）
     */
    fun saveEditWidget(widgetSize: WidgetSize, widgetInfo: WidgetInfo) {
        val library = getWidgetLibrary()
        widgetLibraryCache = library

        val list = library[widgetSize.ordinal] ?: ArrayList()

        // Equality here relies on WidgetInfo.equals. A new entry is stored as a copy so that later
        // changes to the caller's object do not leak into the library.
        if (!list.contains(widgetInfo)) {
            list.add(copyWidgetInfo(widgetInfo))
            library[widgetSize.ordinal] = list
            AppCoroutineScope.launch(block = WidgetManagerSaveEditWidgetClosure1x1(library))
        } else {
            // Update existing widget info
            list.forEach {
                if (it == widgetInfo) {
                    updateWidgetInfo(it, widgetInfo, false, library, widgetSize, list)

                }
            }
        }
    }


    /**
     * 保存 widget 到 library
     */
    fun saveWidgetToLibrary(
        widgetSize: WidgetSize,
        widgetInfo: WidgetInfo,
        isEdit: Boolean = true,
        isPin: Boolean = false
    ) {
        val library = getWidgetLibrary()
        widgetLibraryCache = library

        val list = library[widgetSize.ordinal] ?: ArrayList()

        // In edit mode only existing matches are updated, and nothing is added if none is found.
        // Otherwise a copy is added only when no equal entry exists.
        if (isEdit) {
            list.forEach {
                if (it == widgetInfo) {
                    updateWidgetInfo(it, widgetInfo, isPin, library, widgetSize, list)

                }
            }
        } else {
            if (!list.contains(widgetInfo)) {
                list.add(copyWidgetInfo(widgetInfo))
                library[widgetSize.ordinal] = list
                AppCoroutineScope.launch(block = WidgetManagerSaveWidgetLibraryClosure1x2(library))
            }
        }
    }

    /**
     * Only the photo fields change, and widgetId changes only when isPin is set. Other fields such
     * as font and textColor keep their stored values.
     */
    fun updateWidgetInfo(
        existing: WidgetInfo,
        widgetInfo: WidgetInfo,
        isPin: Boolean,
        library: HashMap<Int, MutableList<WidgetInfo>>,
        widgetSize: WidgetSize,
        list: MutableList<WidgetInfo>
    ) {
        // Update the existing widget info
        if (isPin) existing.widgetId = widgetInfo.widgetId
        existing.photos = widgetInfo.photos
        existing.photoPreview = widgetInfo.photoPreview
        existing.photoRandom = widgetInfo.photoRandom

        // The list is put back under its size key before the library is handed to the coroutine
        // block.
        library[widgetSize.ordinal] = list
        AppCoroutineScope.launch(block = WidgetManagerUpdateWidgetInfoClosure(library))
    }


    fun setOpenLibraryClick(
        context: Context,
        appWidgetId: Int,
        widgetSize: WidgetSize,
        views: RemoteViews?
    ) {
        // A null RemoteViews means there is nothing to attach the click to.
        views ?: return
        try {
            val intent = Intent(context, WidgetLibraryActivity::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra("widgetSize", widgetSize.ordinal)
                putExtra("source", "widget")
                // A start from a widget has no activity task, so NEW_TASK is required. CLEAR_TASK
                // empties any existing task first, so the library opens fresh.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Using appWidgetId as the request code gives each widget its own PendingIntent.
            // FLAG_CANCEL_CURRENT replaces any earlier one for that id.
            val pending = PendingIntent.getActivity(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            views.setOnClickPendingIntent(R.id.widgetContainer, pending)
        } catch (_: Exception) {
        }
    }

    suspend fun unlockWidget(widgetInfo: WidgetInfo) {
        // The unlock block runs on the IO dispatcher, and this call suspends until it finishes.
        withContext(Dispatchers.IO, WidgetManagerUnlockWidgetClosure2(widgetInfo))
    }

    /**
     * Cập nhật UI các widget đã lưu theo cấu hình MMKV
     */
    fun updateWidget(
        context: Context,
        widgetSize: WidgetSize,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        val widget = loadWidget(appWidgetId)

        if (widget != null) {
            val category = widget.category
            // The registry's renderer is reused, with isNew false, only when it is already the
            // right class for the category. Otherwise a new renderer is stored under the id and
            // isNew is true.
            val (updater, isNew) = when (category) {

                "clock" -> {
                    val current = WidgetRegistry.widgets[appWidgetId]
                    if (current is ClockRenderer) {
                        current to false
                    } else {
                        val created = ClockRenderer().also {
                            WidgetRegistry.widgets[appWidgetId] = it
                        }
                        created to true
                    }
                }

                "digital_clock" -> {
                    val current = WidgetRegistry.widgets[appWidgetId]
                    if (current is TextClockWidget) {
                        current to false
                    } else {
                        val created = TextClockWidget().also {
                            WidgetRegistry.widgets[appWidgetId] = it
                        }
                        created to true
                    }
                }

                "daily_quote" -> {
                    val current = WidgetRegistry.widgets[appWidgetId]
                    if (current is DailyQuoteRenderer) {
                        current to false
                    } else {
                        val created = DailyQuoteRenderer().also {
                            WidgetRegistry.widgets[appWidgetId] = it
                        }
                        created to true
                    }
                }

                "calendar" -> {
                    val current = WidgetRegistry.widgets[appWidgetId]
                    if (current is CalendarRenderer) {
                        current to false
                    } else {
                        val created = CalendarRenderer().also {
                            WidgetRegistry.widgets[appWidgetId] = it
                        }
                        created to true
                    }
                }
                "photo" -> {
                    val current = WidgetRegistry.widgets[appWidgetId]
                    if (current is PhotoRenderer)
                        current to false
                    else {
                        val created = PhotoRenderer().also {
                            WidgetRegistry.widgets[appWidgetId] = it
                        }
                        created to true
                    }
                }

                else -> null to true
            }

            updater?.update(
                context,
                widget,
                appWidgetId,
                widgetSize,
                appWidgetManager,
                isNew
            )
        } else {
            // With no saved settings, the widget shows its size's empty layout, and tapping it
            // opens the widget library.
            val emptyRes = when (widgetSize) {
                WidgetSize.SMALL -> R.layout.widget_layout_small_empty
                WidgetSize.MEDIUM -> R.layout.widget_layout_medium_empty
                WidgetSize.LARGE -> R.layout.widget_layout_large_empty
            }
            val views = RemoteViews(context.packageName, emptyRes)
            setOpenLibraryClick(context, appWidgetId, widgetSize, views)
            try {
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (_: Exception) {
            }
        }

        // Start WidgetNotificationService on idle when it is not running
        if (!ForegroundNotification.isServiceRunning(
                context,
                WidgetNotificationService::class.java.name
            )
        ) {
            // The service start is queued as an idle handler on the current thread's Looper, so it
            // runs only after pending messages are handled. If the thread has no Looper, the
            // exception is logged.
            try {
                Looper.myQueue().addIdleHandler(
                    NotificationServiceStarter(context)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /** Redraws every placed widget (time ticks, app start). */
    fun updateAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Collects the placed widget ids from each size's provider and redraws each of them.
        for (widgetSize in WidgetSize.values()) {
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, getProviderClass(widgetSize.ordinal)))
            for (appWidgetId in ids) {
                updateWidget(context, widgetSize, appWidgetId, appWidgetManager)
            }
        }
    }

    fun onDisabled(context: Context?) {
        context ?: return
        // A null context does nothing. Otherwise the cleanup block is launched on
        // AppCoroutineScope.
        AppCoroutineScope.launch(block = WidgetManagerOnDisabledClosure1x1(context))
    }
}
