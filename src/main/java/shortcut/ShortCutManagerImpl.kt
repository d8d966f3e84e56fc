package shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.dranetix.shortcut.shortcut.app.icons.activity.ChangeIconProxyActivity

class ShortCutManagerImpl : ShortCutManager {

    override fun buildShortcutId(packageName: String, label: String, img: String): String {
        return "${packageName}_${label}_${img.hashCode()}"
    }

    override fun hasShortcut(context: Context, shortcutId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return manager.pinnedShortcuts.any { it.id == shortcutId }
    }

    override fun createShortcut(
        context: Context,
        packageName: String,
        label: String,
        activityClass: String,
        icon: Bitmap,
        img: String?
    ) {
        // Opens the target app's activity from the pinned shortcut
        val intent = Intent(context, ChangeIconProxyActivity::class.java).setAction(Intent.ACTION_VIEW)
            .putExtra("packageName", packageName)
            .putExtra("mainActivity", activityClass)
        val info = ShortcutInfoCompat.Builder(context, buildShortcutId(packageName, label, img ?: ""))
            .setShortLabel(label)
            .setIcon(IconCompat.createWithBitmap(icon))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }
}
