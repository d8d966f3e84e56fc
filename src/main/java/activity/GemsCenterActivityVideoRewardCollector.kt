/*
 * Reacts to the reward-ad result flow: true opens or updates the watch-video dialog with the
 * earned gems, while false hides the dialog's progress overlay shown during loading.
 */
package activity

import android.view.View
import com.dranetix.shortcut.R
import kotlinx.coroutines.flow.FlowCollector

class GemsCenterActivityVideoRewardCollector(private val activity: GemsCenterActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(succ: Boolean) {
        if (succ) {
            activity.showWatchVideoDialog()
        } else {
            activity.watchVideoDialog?.findViewById<View>(R.id.rlProgress)?.visibility = View.GONE
        }
    }
}
