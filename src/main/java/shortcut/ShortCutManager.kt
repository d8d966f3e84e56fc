package shortcut

import android.content.Context
import android.graphics.Bitmap

interface ShortCutManager {

    fun buildShortcutId(packageName: String, label: String, img: String): String

    fun hasShortcut(context: Context, shortcutId: String): Boolean

    fun createShortcut(
        context: Context,
        packageName: String,
        label: String,
        activityClass: String,
        icon: Bitmap,
        img: String?
    )
}
