package app.task

import app.info.AppInfo

class IconData(@JvmField val key: String, iconName: String) {
    @JvmField
    var callback: AppInfo? = null
    @JvmField
    var done: Boolean = false
}
