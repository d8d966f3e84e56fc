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
        val gemsLeft = deferred.await()
        var gems = gemsLeft
        if (gemsLeft != GemsRepository.instance.getTaskAdCount()) {
            gems = gemsLeft + 10
        }
        GemsRepository.instance.reset()
        GemsRepository.instance.grantGems(gemsLeft)
        val builder: AlertDialogs.AlertDialogBuilder
        if(activity.watchVideoDialog == null) {
            builder = AlertDialogs.AlertDialogBuilder(activity)
            builder.cancelable = false
            builder.dismissOnTouchOutside = true
            builder.setLayout(R.layout.dialog_gems_video)
            builder.themeResId = R.style.Dialog
            builder.width = ScreenUtils.screenWidth
            builder.height = ScreenUtils.getScreenHeight()

            builder.setClickListener(R.id.ok) { _ ->
                val dialog = activity.watchVideoDialog
                val progress = dialog?.findViewById<View>(R.id.rlProgress)
                progress?.visibility = View.VISIBLE
                activity.watchVideoViewModel.loadRewardAd(activity)
                Analytics.logEvent("task_adpop", "ok")
            }
            builder.setClickListener(R.id.ivClose) { _ ->
                activity.dismissGemsDialog()
            }
            activity.watchVideoDialog = builder.build()
        }
        activity.setWatchVideoUi(gemsLeft, gems)
        activity.refreshVideoItem(gems)
        if (activity.watchVideoDialog?.isShowing == true) {
            val dialog = activity.watchVideoDialog
            val progress = dialog?.findViewById<View>(R.id.rlProgress)
            progress?.visibility = View.GONE
            return
        }
        activity.watchVideoDialog?.setOnDismissListener {
            Analytics.logEvent("task_adpop", "close")
        }
        Analytics.logEvent("task_adpop", "show")
        activity.watchVideoDialog?.show()
    }
}
