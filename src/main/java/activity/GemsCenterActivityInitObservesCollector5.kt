package activity

import android.view.View
import com.dranetix.shortcut.R
import kotlinx.coroutines.flow.FlowCollector

class GemsCenterActivityInitObservesCollector5(private val activity: GemsCenterActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(succ: Boolean) {
        if (succ) {
            activity.showWatchVideoDialog()
        } else {
            val dialog = activity.watchVideoDialog
            val progress = dialog?.findViewById<View>(R.id.rlProgress)
            progress?.visibility = View.GONE
        }
    }
}
