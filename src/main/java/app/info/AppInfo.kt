/*
 * Pairs an app name with its Android ActivityInfo in one value.
 */
package app.info

import android.content.pm.ActivityInfo

data class AppInfo(val appName: String, val activityInfo: ActivityInfo)
