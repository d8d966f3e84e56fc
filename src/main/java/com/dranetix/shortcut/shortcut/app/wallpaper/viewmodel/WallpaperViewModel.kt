/*
 * Downloads a theme's first wallpaper image and applies it to the home screen, the lock screen or
 * both. The public setWallpaper picks a path from the requested type and the SDK level. Each path
 * launches a coroutine that downloads on IO, converts the file, tries WallpaperManager and falls
 * back to setAsWallpaper, then emits the outcome on result. downloadTasks holds Glide futures that
 * onCleared cancels. The class also reads and sets theme unlock flags and starts a rewarded ad for
 * unlocking.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.request.FutureTarget
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.wallpaper.utils.WallpaperUtils
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperViewModel : ViewModel() {

    companion object {
        const val HOME_SCREEN = "home_screen" //主屏幕
        const val SCREEN_LOCK = "screen_lock" //锁屏
        const val ALL = "all" //主屏幕和锁屏
    }

    /**
     * Emitted true when a set request starts. There is no replay, so collectors that subscribe
     * afterwards miss it.
     */
    private val _progress = MutableSharedFlow<Boolean>()
    val progress = _progress.asSharedFlow()

    /**
     * Pairs the success flag with the type string passed to setWallpaper, so a collector can tell
     * which request finished.
     */
    private val _result = MutableSharedFlow<Pair<Boolean, String?>>()
    internal val result = _result.asSharedFlow()

    /**
     * A copy-on-write list, so onCleared can iterate it while other threads add entries.
     */
    internal val downloadTasks = CopyOnWriteArrayList<FutureTarget<File>?>()

    /**
     * Picks the same URL as setWallpaper's firstOrNull: null when the list is null or empty.
     */
    fun getWallpaperUrl(theme: Theme): String? {
        theme.wallpaper?.let {
            if (it.isNotEmpty()) {
                return it[0]
            }
        }
        return null
    }

    /**
     * Cancels each pending future, with interruption allowed, before clearing the list.
     */
    override fun onCleared() {
        downloadTasks.forEach {
            it?.cancel(true)
        }
        downloadTasks.clear()
        super.onCleared()
    }

    /**
     * Nothing is emitted when there is no URL. An unrecognised type still emits progress but never
     * emits a result.
     */
    fun setWallpaper(context: Context, theme: Theme, type: String) {
        val url = theme.wallpaper?.firstOrNull() ?: return
        viewModelScope.launch { _progress.emit(true) }
        if (type == HOME_SCREEN) {
            // WallpaperManager flags need API 24. Below that, the flagless overload is used for
            // every type, so a lock-screen-only request sets the wallpaper the same way as a home
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setWallpaper(
                    context = context,
                    which = WallpaperManager.FLAG_SYSTEM,
                    imageUrl = url,
                    callbackType = type
                )
            } else {
                setWallpaper(context = context, imageUrl = url, callbackType = type)
            }
        } else if (type == SCREEN_LOCK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setWallpaper(
                    context = context,
                    which = WallpaperManager.FLAG_LOCK,
                    imageUrl = url,
                    callbackType = type
                )
            } else {
                setWallpaper(context, url, type)
            }
        } else if (type == ALL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setWallpaperAndLockScreen(context, url, type)
            } else {
                setWallpaper(context, url, type)
            }
        }
    }

    /**
     * Used below API 24. A null download gives a false result without touching the wallpaper.
     */
    private fun setWallpaper(context: Context, imageUrl: String, callbackType: String) {
        viewModelScope.launch {
            val file = download(imageUrl, context)
            var target: File? = null
            val result = if (file != null) {
                target = WallpaperUtils.transformationTargetWallpaperFiles(context, file)
                if (WallpaperUtils.setWallpaperByWallpaperManager(context, target)) {
                    true
                } else {
                    WallpaperUtils.setAsWallpaper(context, target)
                }
            } else {
                false
            }
            // Only when the conversion returned a different file is the closure run on the
            // downloaded file, on IO.
            if (file != null && file != target) {
                withContext(Dispatchers.IO, WallpaperViewModelSetWallpaperClosure(file))
            }
            _result.emit(Pair(result, callbackType))
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setWallpaper(context: Context, which: Int, imageUrl: String, callbackType: String) {
        when (which) {
            // Only these three flag values are accepted. Any other value launches nothing, so no
            // result is emitted.
            WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK -> {
                viewModelScope.launch {
                    val file = download(imageUrl, context)
                    var target: File? = null
                    val result = if (file != null) {
                        target = WallpaperUtils.transformationTargetWallpaperFiles(context, file)
                        if (WallpaperUtils.setWallpaperByWallpaperManager(context, target, which)) {
                            true
                        } else {
                            WallpaperUtils.setAsWallpaper(context, target)
                        }
                    } else {
                        false
                    }
                    if (file != null && file != target) {
                        withContext(Dispatchers.IO, WallpaperViewModelSetWallpaperWhichClosure(file))
                    }
                    _result.emit(Pair(result, callbackType))
                }
            }
            else -> {}
        }
    }

    /**
     * Sets both screens separately. Both calls always run, and if either fails, setAsWallpaper
     * decides the result. For example, home succeeds and lock fails: setAsWallpaper's return value
     * is emitted.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun setWallpaperAndLockScreen(context: Context, imageUrl: String, callbackType: String){
        viewModelScope.launch {
            val file = download(imageUrl, context)
            var target: File? = null
            val result = if (file != null) {
                target = WallpaperUtils.transformationTargetWallpaperFiles(context, file)
                val home = WallpaperUtils.setWallpaperByWallpaperManager(context, target, WallpaperManager.FLAG_SYSTEM)
                // Because of the order of &&, the lock call runs even when the stored home result
                // is false.
                if (WallpaperUtils.setWallpaperByWallpaperManager(context, target, WallpaperManager.FLAG_LOCK) && home) {
                    true
                } else {
                    WallpaperUtils.setAsWallpaper(context, target)
                }
            } else {
                false
            }
            if (file != null && file != target) {
                withContext(Dispatchers.IO, WallpaperViewModelSetWallpaperAndLockScreenClosure(file))
            }
            _result.emit(Pair(result, callbackType))
        }
    }

    /**
     * Runs the download closure on IO, passing this view model. A null return is treated as a
     * failed download by every caller.
     */
    private suspend fun download(imageUrl: String, context: Context): File? {
        return withContext(Dispatchers.IO, WallpaperViewModelDownloadClosure(context, imageUrl, this))
    }

    /**
     * With a null name the key becomes "theme_unlocknull", through Kotlin string concatenation.
     */
    fun isUnlock(name: String?): Boolean {
        return getBoolean("theme_unlock" + name, false)
    }

    suspend fun unlockTheme(name: String?): Boolean {
        return withContext(Dispatchers.IO, WallpaperViewModelUnlockThemeClosure2(name))
    }

    /**
     * Returns without calling unlock when activity is null or not a BaseActivity. If the manager
     * or its loader is null, unlock is also never called.
     */
    fun watchAd(activity: Activity?, unlock: (success: Boolean) -> Unit){
        if (activity == null) return
        if (activity !is BaseActivity<*>) return
        AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, AdUnlockListener(activity, unlock))
    }

}
