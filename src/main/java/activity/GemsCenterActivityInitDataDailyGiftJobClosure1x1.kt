/*
 * Suspend function object that loads the daily gift result from the activity's dailyGiftViewModel;
 * the scope argument goes unused.
 */
package activity

import kotlinx.coroutines.CoroutineScope
import model.GemsItems

internal class GemsCenterActivityInitDataDailyGiftJobClosure1x1(private val activity: GemsCenterActivity) :
    suspend (CoroutineScope) -> GemsItems.DailyGiftResult {
    override suspend fun invoke(scope: CoroutineScope): GemsItems.DailyGiftResult =
        activity.dailyGiftViewModel.getData()
}
