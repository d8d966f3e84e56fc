package activity

import kotlinx.coroutines.flow.FlowCollector

class GemsCenterActivityDailyGiftDialogCollector(private val activity: GemsCenterActivity) :
    FlowCollector<Int> {
    override suspend fun emit(gems: Int) {
        // Zero or negative gems means there is no gift, so no dialog is shown.
        if (gems > 0) {
            activity.showDailyGiftDialog(gems)
        }
    }
}
