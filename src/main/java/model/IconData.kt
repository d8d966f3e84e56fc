/*
 * Pairs a nullable icon image string with a package name, plus mutable state.
 */
package model

import app.info.AppInfo

data class IconData(val img: String?, val pkgName: String?) {
    /**
     * Both body properties are left out of the data class's equals, hashCode, copy and toString.
     */
    var appInfo: AppInfo? = null
    var unlocked: Boolean = false
}
