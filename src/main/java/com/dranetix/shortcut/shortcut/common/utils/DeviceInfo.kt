/*
 * Reads the device's ANDROID_ID once, on first access to DeviceInfo, through the application's
 * content resolver. The result may be null.
 */
package com.dranetix.shortcut.shortcut.common.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.dranetix.shortcut.shortcut.ShortCutApplication

object DeviceInfo {
    @SuppressLint("HardwareIds")
    val androidId: String? = Settings.Secure.getString(ShortCutApplication.context.contentResolver, Settings.Secure.ANDROID_ID)
}
