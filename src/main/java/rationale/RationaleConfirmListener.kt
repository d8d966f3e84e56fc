package rationale

import android.app.Activity
import com.dranetix.shortcut.shortcut.common.dialog.AlertDialogFragment
import com.dranetix.shortcut.shortcut.common.utils.ShortcutPermissionUtils

/** OK on a permission rationale: opens the app's settings page to grant it there. */
class RationaleConfirmListener(private val activity: Activity) : AlertDialogFragment.OnButtonClickListener() {
    override fun onClick() {
        try {
            activity.startActivity(ShortcutPermissionUtils.getAppDetailsIntent(activity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
