/*
 * Handles a finished rewarded video: fetches the earned gems, grants them, and updates the
 * watch-video dialog. The dialog is built once and cached on the activity; later calls reuse it,
 * refresh its text, and only hide its progress overlay if it is already showing.
 */
package activity

import android.view.View
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import dialog.AlertDialogs
import tracking.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import repository.GemsRepository

internal class GemsCenterActivityShowWatchVideoDialogClosure(private val activity: GemsCenterActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deferred = scope.async { activity.watchVideoViewModel.getGems() }
        val earnedGems = deferred.await()
        var gems = earnedGems
        // The shown value adds 10 unless earnings equal the task ad count: earned 20 with a count
        // of 20 shows 20, otherwise 30; the grant below still uses the earned amount.
        if (earnedGems != GemsRepository.instance.getTaskAdCount()) {
            gems = earnedGems + 10
        }
        GemsRepository.instance.reset()
        GemsRepository.instance.grantGems(earnedGems)
        val builder: AlertDialogs.AlertDialogBuilder
        if(activity.watchVideoDialog == null) {
            builder = AlertDialogs.AlertDialogBuilder(activity)
            builder.cancelable = false
            builder.dismissOnTouchOutside = true
            builder.setLayout(R.layout.dialog_gems_video)
            builder.themeResId = R.style.Dialog
            builder.width = ScreenUtils.screenWidth
            builder.height = ScreenUtils.getScreenHeight()

            // OK shows the progress overlay while another reward ad loads; the video reward
            // collector hides it again on a false result.
            builder.setClickListener(R.id.ok) { _ ->
                activity.watchVideoDialog?.findViewById<View>(R.id.rlProgress)?.visibility = View.VISIBLE
                activity.watchVideoViewModel.loadRewardAd(activity)
                Analytics.logEvent("task_adpop", "ok")
            }
            builder.setClickListener(R.id.ivClose) { _ ->
                activity.dismissGemsDialog()
            }
            activity.watchVideoDialog = builder.build()
        }
        activity.setWatchVideoUi(earnedGems, gems)
        activity.refreshVideoItem(gems)
        if (activity.watchVideoDialog?.isShowing == true) {
            activity.watchVideoDialog?.findViewById<View>(R.id.rlProgress)?.visibility = View.GONE
            return
        }
        activity.watchVideoDialog?.setOnDismissListener {
            Analytics.logEvent("task_adpop", "close")
        }
        Analytics.logEvent("task_adpop", "show")
        activity.watchVideoDialog?.show()
    }
}
