package activity

import kotlinx.coroutines.flow.FlowCollector

class GemsCenterActivityInitObservesCollector4(private val activity: GemsCenterActivity) :
    FlowCollector<Number> {
    override suspend fun emit(gems: Number) {
        val i = gems.toInt()
        if (i > 0) {
            activity.showDailyGiftDialog(i)
        }
    }
}
