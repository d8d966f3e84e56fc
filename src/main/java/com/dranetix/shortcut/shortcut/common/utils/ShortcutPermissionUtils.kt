/*
 * Decides, per device maker, whether the app may put shortcuts on the home screen, and if not,
 * sends the user to a settings screen to allow it. The maker string is read once, in lower case,
 * and every branch matches it by substring, so branch order decides which wins.
 * hasShortcutPermission probes vendor components through reflection, content providers or app ops,
 * and returns true for makers it does not handle. showPermissionDialogHint asks the user first and
 * then calls openShortcutPermissionSettings. That method picks a vendor intent and falls back to
 * the app details page if starting it throws.
 */
package com.dranetix.shortcut.shortcut.common.utils

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.dranetix.shortcut.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ShortcutPermissionUtils {

    /**
     * Computed once when the object is first used; because every check uses contains, a maker name
     * only needs to include the tested word to match.
     */
    val manufacturer = Build.MANUFACTURER.lowercase()

    /**
     * 判断创建桌面快捷方式功能是否可用
     *
     * 支持主流 4 厂商，其余默认返回 true
     *
     * - 主流厂商设备是否开启桌面快捷方式权限
     *
     * @param context
     * @return true：有创建桌面快捷方式权限, false：无创建桌面快捷方式权限
     */
    fun hasShortcutPermission(context: Context): Boolean {
        // Huawei, Android Q and newer: asks the vendor permission manager by reflection whether
        // the install-shortcut broadcast may be sent. If any reflective step throws, the exception
        // is swallowed and execution reaches the final return true.
        if (manufacturer.contains("huawei")) {
            // 华为设备
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val intent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                try {
                    val cs = Class.forName("com.huawei.hsm.permission.PermissionManager")
                    val method = cs.getMethod("canSendBroadcast", Context::class.java, Intent::class.java)
                    return method.invoke(cs, context, intent) as Boolean
                } catch (e: Exception) {
                    e.message
                }
            } else {
                // Older Huawei versions query a stub controller, except on the two listed models,
                // which skip the check and end at true.
                if (Build.MODEL != "DUA-AL00" && Build.MODEL != "DRA-AL00") {
                    try {
                        val cs = Class.forName("com.huawei.hsm.permission.StubController")
                        val method = cs.getDeclaredMethod("holdForGetPermissionSelection", Int::class.java, Int::class.java,
                            Int::class.java, String::class.java)
                        // Only an action id of 2 returns false; any other id falls through to
                        // true, while a reflection failure in this branch returns false.
                        val actionId = method.invoke(cs, 16777216, Binder.getCallingUid(), Binder.getCallingPid(), null) as Int
                        if (actionId == 2) return false
                    } catch (e: Exception) {
                        e.message
                        return false
                    }
                }
            }
        } else if (manufacturer.contains("oppo")) {
            // OPPO 设备
            if (!TextUtils.isEmpty(Settings.Secure.getString(context.contentResolver, "launcher_shortcut_permission_settings"))) {
                // OPPO: the provider is read only when the secure setting is non-empty; an empty
                // setting skips to the final true. A null cursor returns false.
                val cursor = context.contentResolver?.query(Uri.parse("content://settings/secure/launcher_shortcut_permission_settings"),
                    null, null, null, null) ?: return false
                try {
                    val pkg = context.applicationContext.packageName
                    while (cursor.moveToNext()) {
                        val value = cursor.getString(cursor.getColumnIndex("value"))
                        if (!TextUtils.isEmpty(value)) {
                            // The first row naming this package followed by ", 1" returns true and
                            // by ", 0" returns false. Rows without a match are skipped; if no row
                            // matches, or anything throws, the result is false.
                            if (value.contains("$pkg, 1")) {
                                return true
                            } else if (value.contains("$pkg, 0")) {
                                return false
                            }
                        }
                    }
                } catch (e: Exception) {
                    return false
                } finally {
                    // Runs on every exit, including the early returns inside the loop, so the
                    // cursor is always closed once the query succeeds.
                    cursor.close()
                }
                return false
            }
        } else if (manufacturer.contains("vivo")) {
            // VIVO 设备
            val contentResolver = context.contentResolver ?: return false
            // VIVO: reads the launcher's favorites table; a query that throws or yields null
            // returns false.
            val cursor = try {
                contentResolver.query(Uri.parse("content://com.bbk.launcher2.settings/favorites"), null, null, null, null)
            } catch (e: java.lang.Exception) {
                return false
            } ?: return false

            try {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws when a column is absent, and the outer catch
                    // turns that into false.
                    val title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                    if (!TextUtils.isEmpty(title)) {
                        // The label is looked up again for each row. If the package lookup fails
                        // it stays empty, so it never equals the non-empty title and the row is
                        // skipped.
                        var label: String? = ""
                        try {
                            val pm = context.packageManager
                            val packageInfo = pm.getPackageInfo(context.applicationContext.packageName, 0)
                            label = packageInfo?.applicationInfo?.loadLabel(pm)?.toString()
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        if (title == label) {
                            // The first row whose title equals the app label decides: 16 gives
                            // true, and 1, 17 or 18 give false. Any other value moves on to the
                            // next row, and running out of rows gives false.
                            return when (cursor.getInt(cursor.getColumnIndexOrThrow("shortcutPermission"))) {
                                1 -> false
                                16 -> true
                                17, 18 -> false
                                else -> continue
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                return false
            } finally {
                cursor.close()
            }
            return false
        } else if (manufacturer.contains("xiaomi")) {
            // 小米
            if (Build.MODEL != "MI 5") {
                try {
                    // Xiaomi (other than MI 5, which reaches the final true): calls the
                    // three-argument checkOpNoThrow by reflection with this app's uid and package.
                    // A missing AppOps service gives true, while a null result or any exception
                    // gives false.
                    val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) ?: return true
                    val pkg = context.applicationContext.packageName
                    val uid = context.applicationInfo.uid
                    val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                    val checkOpNoThrowMethod = appOpsClass.getDeclaredMethod("checkOpNoThrow",
                        Int::class.java, Int::class.java, String::class.java)
                    val result = checkOpNoThrowMethod.invoke(appOpsManager, 10017, uid, pkg) ?: return false
                    // Only the result "0" gives true; every other mode, including 1 and 5, gives
                    // false.
                    return when (result.toString()) {
                        "0" -> true  // MODE_ALLOWED
                        "1" -> false
                        "5" -> false
                        else -> false
                    }
                } catch (e: Exception) {
                    return false
                }
            }
        }

        // 其余设备默认返回 true
        return true
    }

    /**
     * 应用详情页面 Intent
     * @param context
     * @return Intent
     */
    fun getAppDetailsIntent(context: Context) = Intent().apply {
        // Standard settings screen for this package; every branch below falls back to it.
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", context.packageName, null)
    }

    /** Explains that adding shortcuts is turned off, then opens the page that turns it on. */
    fun showPermissionDialogHint(context: Context) {
        // Cancel does nothing; the context must be able to show a dialog, and the positive button
        // passes it on to start the settings screen.
        AlertDialog.Builder(context)
            .setMessage(R.string.shortcut_permission_hint)
            .setNegativeButton(R.string.cancel_select, null)
            .setPositiveButton(R.string.ok) { _, _ -> openShortcutPermissionSettings(context) }
            .show()
    }

    /**
     * Builds exactly one intent, choosing the first branch whose maker test matches, then starts
     * it. If starting throws, the app details page is started instead, and a failure at that point
     * is not caught.
     */
    fun openShortcutPermissionSettings(context: Context) {
        val intent = when {
            // 华为设备
            manufacturer.contains("huawei") -> {
                // Huawei: Android M and newer open app details; older versions open the vendor
                // permission manager's main screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getAppDetailsIntent(context)
                } else {
                    Intent().apply {
                        component = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
                    }
                }
            }

            // 小米设备
            manufacturer.contains("xiaomi") -> {
                // miui 版本号，如 V6.0、V5.0
                val miuiVersionName = try {
                    // Xiaomi: reads the MIUI version name with getprop in a child process. Any
                    // IOException yields an empty name. The reader is closed and the process
                    // destroyed in finally, whether or not the read succeeded.
                    val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
                    val inputStream = process.inputStream
                    val reader = try { BufferedReader(InputStreamReader(inputStream), 1024) } catch (e: IOException) { null }
                    try { reader?.readLine() ?: "" } catch (e: IOException) {
                        ""
                    } finally {
                        try { reader?.close() } catch (e: IOException) { }
                        process.destroy()
                    }
                } catch (e: IOException) {
                    ""
                }

                if (TextUtils.isEmpty(miuiVersionName)) {
                    getAppDetailsIntent(context)
                } else {
                    val miuiVersionCode = try {
                        // Drops the first character, so "V9" gives 9. A name with a minor part,
                        // such as "V6.0", fails toInt and gives null, which leads to app details.
                        miuiVersionName.substring(1).toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        null
                    }

                    when {
                        miuiVersionCode == null -> getAppDetailsIntent(context)
                        // Version 9 and up targets the security-center editor explicitly. Versions
                        // 7 and 8 send the same action without a component, so the system resolves
                        // it. Lower versions open app details.
                        miuiVersionCode >= 9 -> Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                            component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                            putExtra("extra_pkgname", context.packageName)
                        }
                        miuiVersionCode >= 7 -> Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                            putExtra("extra_pkgname", context.packageName)
                        }
                        else -> getAppDetailsIntent(context)
                    }
                }
            }

            // OPPO 设备
            manufacturer.contains("oppo") -> {
                Intent().apply {
                    putExtra("packageName", context.packageName)
                    // OPPO: targets the launcher's shortcut settings screen. If no activity
                    // resolves for that component, or the lookup throws, the component is replaced
                    // with the safecenter permission screen.
                    setClassName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity")
                    try {
                        // 做层检查，体验稍微好些，若无法打开，重定向到"com.color.safecenter"
                        if (context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY).size <= 0) {
                            component = ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
                        }
                    } catch (e: java.lang.Exception) {
                        component = ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
                    }
                }
            }

            // VIVO 设备
            manufacturer.contains("vivo") -> {
                Intent().apply {
                    putExtra("packagename", context.packageName)
                    // VIVO: same pattern with the launcher's shortcut screen. The fallback
                    // component depends on the version: the vivo permission manager on N and
                    // newer, the iqoo screen before that.
                    setClassName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity")
                    try {
                        // 做层检查，体验稍微好些，若无法打开，重定向到具体环境
                        if (context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY).size <= 0) {
                            component = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                            } else {
                                ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        component = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                        } else {
                            ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
                        }
                    }
                }
            }

            // MEIZU 设备
            manufacturer.contains("meizu") -> {
                // Meizu: Android N and newer open app details; older versions open the vendor
                // app-security screen with the package name as an extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getAppDetailsIntent(context)
                } else {
                    Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
                        putExtra("packageName", context.packageName)
                        component = ComponentName("com.meizu.safe",
                            "com.meizu.safe.security.AppSecActivity")
                    }
                }
            }

            // MEIZU 设备
            manufacturer.contains("meizu") -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    getAppDetailsIntent(context)
                } else {
                    Intent("com.meizu.safe.security.SHOW_APPSEC")
                        .putExtra("packageName", context.packageName)
                        .setComponent(ComponentName("com.meizu.safe",
                            "com.meizu.safe.security.AppSecActivity"))
                }
            }

            // 索尼设备
            manufacturer.contains("sony") -> {
                // Sony: an explicit vendor activity with the package name as an extra and no
                // action.
                Intent()
                    .putExtra("packageName", context.packageName)
                    .setComponent(
                        ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity")
                    )
            }

            manufacturer.contains("lg") -> {
                // Because matching is by substring, any maker name containing "lg" lands here;
                // this branch and the lemobile branch open the same settings inner activity with
                // ACTION_MAIN.
                Intent(Intent.ACTION_MAIN)
                    .putExtra("packageName", context.packageName)
                    .setComponent(ComponentName("com.android.settings", "com.android.settings.Settings\$AccessLockSummaryActivity"))

            }
            manufacturer.contains("lemobile") -> {
                Intent(Intent.ACTION_MAIN)
                    .putExtra("packageName", context.packageName)
                    .setComponent(ComponentName("com.android.settings", "com.android.settings.Settings\$AccessLockSummaryActivity"))
            }

            // 其它设备默认跳转到应用详情页面
            else -> {
                // Makers not listed above, including those only checked in hasShortcutPermission,
                // get the app details page.
                getAppDetailsIntent(context)
            }
        }

        try {
            // The intent is never null here, since every branch yields one. Any exception from
            // startActivity, such as an unresolvable vendor component, triggers the app-details
            // fallback.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            context.startActivity(getAppDetailsIntent(context))
        }
    }

}
