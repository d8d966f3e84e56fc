/*
 * Backs the change-icon screen: loadData pairs each theme icon with the single installed app whose
 * package matches it and publishes the list through a replaying flow, and the install methods turn
 * an icon into a launcher shortcut for that app. A single install records the icon as pending,
 * builds its bitmap off the main thread, then either reports an existing shortcut or asks
 * ShortCutManager to create one. Unconfirmed results are checked in onResume, which also advances
 * a batch queue set by installAllShortCut. watchAd loads a rewarded ad through AdStateHolder and
 * reports through the unlock callback whether the reward was earned.
 */
package com.dranetix.shortcut.shortcut.app.icons.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.applist.manager.AppListManager
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.icons.model.Icon
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.utils.ShortcutPermissionUtils
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import model.IconData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.info.AppInfo
import ads.mediation.RewardCallback
import shortcut.ShortCutManager

class ChangeIconViewModel : ViewModel() {

    /**
     * Read by watchAd and by the ad listener; onCleared sets it to null so the ViewModel stops
     * holding the screen once it is cleared.
     */
    @SuppressLint(value = ["StaticFieldLeak"])
    var activity: Activity? = null

    // Kept for the fragment's collector, which subscribes after loadData has started
    private val _icons: MutableSharedFlow<List<IconData>> = MutableSharedFlow(replay = 1)

    /**
     * Icon whose shortcut request still awaits confirmation; set by installShortCut and checked,
     * then cleared, by onResume. Volatile so a write made on one thread is seen by the next
     * reader.
     */
    @Volatile
    private var lastIconDataToInstall: IconData? = null
    /**
     * Remaining queue of a batch install; icons are removed from the front as they are installed
     * and the field returns to null once the queue drains. While it holds items, the per-icon
     * success toast and emission are skipped.
     */
    private var addIconList: MutableList<IconData>? = null

    val icons: SharedFlow<List<IconData>>
        get() = _icons.asSharedFlow()

    /**
     * No replay and no buffer: an emission made while nothing collects is dropped, and with
     * collectors emit suspends until each has received it.
     */
    val _installSuccess: MutableSharedFlow<IconData?> = MutableSharedFlow()

    val installSuccess: SharedFlow<IconData?>
        get() = _installSuccess.asSharedFlow()

    lateinit var appListManager: AppListManager

    lateinit var shortCutManager: ShortCutManager

    /**
     * Runs on IO since querying installed apps may be slow; a null icons list still emits, as an
     * empty list.
     */
    suspend fun loadData(icons: List<Icon>?, vip: Boolean) {
        withContext(context = Dispatchers.IO) {
            val allAppList: List<AppInfo> = appListManager.queryAppList()
            val iconDataList: MutableList<IconData> = mutableListOf()
            icons?.forEach { icon ->
                val iconData = IconData(icon.img, icon.pkgName)
                val pkgName = icon.pkgName
                if (pkgName != null) {
                    // An app is attached only when exactly one installed app matches the package
                    val filterResult =
                        allAppList.filter { it.activityInfo.packageName.equals(other = pkgName, ignoreCase = false) }
                    // Zero matches and several matches both leave appInfo null, and
                    // installShortCut ignores icons without appInfo.
                    iconData.appInfo = if (filterResult.size == 1) {
                        filterResult[0]
                    } else {
                        null
                    }
                }
                // Unlock state is read only for vip callers; otherwise unlocked keeps the IconData
                // default.
                if (vip) {
                    iconData.unlocked = isUnlock(iconData.img)
                }
                if (iconData.appInfo != null) {
                    // Matched icons are each inserted at index 0, so they end up first and in
                    // reverse input order: input A (matched), B (unmatched), C (matched) yields C,
                    // A, B.
                    iconDataList.add(0, iconData)
                } else {
                    iconDataList.add(iconData)
                }
            }
            _icons.emit(iconDataList)
        }
    }

    override fun onCleared() {
        activity = null
        super.onCleared()
    }

    /**
     * Runs the unlock closure for img on IO and returns its Boolean result.
     */
    suspend fun unlockIcon(img: String?): Boolean {
        return withContext(context = Dispatchers.IO, block = ChangeIconViewModelUnlockIconClosure2(img))
    }

    /**
     * isInstallAll is true only for calls from the batch loop and suppresses the pre-O success
     * report here, because the loop reports once for the last icon.
     */
    fun installShortCut(context: Context, icon: IconData, isInstallAll: Boolean = false) {
        val appInfo = icon.appInfo ?: return
        lastIconDataToInstall = icon
        viewModelScope.launch {
            val bitmap: Deferred<Bitmap?> = async(
                block = ChangeIconViewModelInstallShortCutBitmapJobClosure(this@ChangeIconViewModel, context, icon)
            )
            // A null bitmap ends the attempt silently, leaving lastIconDataToInstall set so
            // onResume still checks it.
            bitmap.await()?.let {
                // The id is built from package, app name and image, so the same app with a
                // different image counts as a separate shortcut.
                val hasShortCut = shortCutManager.hasShortcut(
                    context = context,
                    shortcutId = shortCutManager.buildShortcutId(
                        packageName = appInfo.activityInfo.packageName,
                        label = appInfo.appName,
                        img = icon.img!!
                    )
                )
                // An existing shortcut counts as success at once; during a batch it instead moves
                // on to the next queued icon.
                if (hasShortCut) {
                    lastIconDataToInstall = null
                    if (addIconList.isNullOrEmpty()) {
                        Toast.makeText(context, R.string.shortcut_success, Toast.LENGTH_SHORT).show()
                        viewModelScope.launch(
                            block = ChangeIconViewModelInstallShortCutExistingClosure(this@ChangeIconViewModel, icon)
                        )
                    } else {
                        installShortCut(context)
                    }
                } else {
                    shortCutManager.createShortcut(
                        context = context,
                        packageName = appInfo.activityInfo.packageName,
                        label = appInfo.appName,
                        activityClass = appInfo.activityInfo.name,
                        icon = it,
                        img = icon.img
                    )
                    // Before Android O, a single install reports success here when
                    // ShortcutPermissionUtils grants permission; on O and later, or without
                    // permission, the pending icon stays set for onResume to verify.
                    if (!isInstallAll && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (ShortcutPermissionUtils.hasShortcutPermission(context)) {
                            viewModelScope.launch(
                                block = ChangeIconViewModelInstallShortCutCreatedClosure(this@ChangeIconViewModel, icon)
                            )
                            Toast.makeText(
                                context, R.string.shortcut_success, Toast.LENGTH_SHORT
                            ).show()
                            lastIconDataToInstall = null
                        }
                    }
                }
            }
        }
    }

    /**
     * The caller's list becomes the queue itself and is emptied in place as icons are installed.
     */
    fun installAllShortCut(context: Context, list: MutableList<IconData>) {
        addIconList = list
        installShortCut(context)
    }

    /**
     * Meant to run when the screen resumes. The pending icon is cleared whether or not its
     * shortcut was found, so a declined request is not rechecked; afterwards the batch queue is
     * advanced.
     */
    fun onResume(context: Context) {
        lastIconDataToInstall?.let { iconData ->
            val appInfo = iconData.appInfo
            // Incomplete app data skips the check, but the pending icon is still cleared below.
            if (appInfo != null && !appInfo.appName.isNullOrEmpty() && !appInfo.activityInfo?.packageName.isNullOrEmpty() && !iconData.img.isNullOrEmpty()) {
                if (shortCutManager.hasShortcut(
                        context, shortCutManager.buildShortcutId(
                            packageName = appInfo.activityInfo.packageName,
                            label = appInfo.appName,
                            img = iconData.img
                        )
                    )
                ) {
                    if (addIconList.isNullOrEmpty()) {
                        viewModelScope.launch { _installSuccess.emit(iconData) }
                        Toast.makeText(context, R.string.shortcut_success, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            lastIconDataToInstall = null
        }
        installShortCut(context)
    }

    /**
     * Before Android O the whole queue is drained in one pass, each install launching its own
     * coroutine, and success is reported once with the last icon. On O and later only one icon is
     * taken per call, the next following from onResume or the existing-shortcut branch, so a queue
     * of three needs three such calls.
     */
    private fun installShortCut(context: Context) {
        if (addIconList != null) {
            val list = addIconList!!
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                while (list.isNotEmpty()) {
                    val iconData = list.removeAt(0)
                    installShortCut(context, iconData, true)
                    if (list.isEmpty()) {
                        addIconList = null
                        if (ShortcutPermissionUtils.hasShortcutPermission(context)) {
                            viewModelScope.launch { _installSuccess.emit(iconData) }
                            Toast.makeText(
                                context, R.string.shortcut_success, Toast.LENGTH_SHORT
                            ).show()
                            lastIconDataToInstall = null
                        }
                    }
                }
            } else {
                if (list.isNotEmpty()) {
                    val iconData = list.removeAt(0)
                    installShortCut(context, iconData, true)
                    if (list.isEmpty()) {
                        addIconList = null
                    }
                }
            }
        }
    }

    /**
     * Reads a stored flag keyed by "icon_unlock" followed by the image string; false when nothing
     * was stored.
     */
    private fun isUnlock(img: String?): Boolean {
        return getBoolean(key = "icon_unlock${img}", defaultValue = false)
    }

    /**
     * Turns rewarded-ad callbacks into an unlock(Boolean) result; every callback except onReward
     * is ignored once the activity is stopped or finishing.
     */
    class RewardAdListener(
        private val activity: BaseActivity<*>,
        private val model: ChangeIconViewModel,
        private val unlock: (Boolean) -> Unit
    ) : RewardCallback() {

        /**
         * Set only by onReward and passed on when the ad closes or fails, so closing before a
         * reward yields false.
         */
        private var rewarded = false

        override fun onAdClosed(oid: String) {
            if (!activity.isStopped && !activity.isFinishing) {
                unlock(rewarded)
                // After a close, another unlock reward ad is requested with no listener attached.
                val adStateHolder = AdStateHolder.instance.getManager()
                adStateHolder?.adLoader?.loadUnlockReward(activity, null)
            }
        }

        override fun onAdFailed(unitId: String) {
            if (!activity.isStopped && !activity.isFinishing) {
                unlock(rewarded)
            }
        }

        override fun onAdLoaded(unitId: String) {
            if (!activity.isStopped && !activity.isFinishing) {
                val fromActivity = model.activity
                // On a ThemeDetailActivity the loaded ad is shown only when isSelectIcons is true;
                // otherwise it is skipped and unlock(false) is reported. Any other activity always
                // shows it.
                if (fromActivity is ThemeDetailActivity) {
                    if (fromActivity.isSelectIcons()) {
                        val adStateHolder = AdStateHolder.instance.getManager()
                        adStateHolder?.adLoader?.showAd(activity, unitId)
                    } else {
                        unlock(false)
                    }
                } else {
                    val adStateHolder = AdStateHolder.instance.getManager()
                    adStateHolder?.adLoader?.showAd(activity, unitId)
                }
            }
        }

        override fun onReward(unitId: String) {
            rewarded = true
        }
    }

    /**
     * Does nothing, and never calls unlock, when activity is not a BaseActivity or no ad manager
     * is available.
     */
    fun watchAd(unlock: (Boolean) -> Unit) {
        val activity = activity
        if (activity !is BaseActivity<*>) return
        val adStateHolder = AdStateHolder.instance.getManager()
        adStateHolder?.adLoader?.loadUnlockReward(activity, RewardAdListener(activity, this, unlock))
    }

    /**
     * The bitmap is produced on IO by a closure given path and context; a null result stops
     * installShortCut.
     */
    suspend fun getIconBitmap(context: Context, path: String?): Bitmap? {
        return withContext(context = Dispatchers.IO, block = ChangeIconViewModelGetIconBitmapClosure(path, context))
    }
}
