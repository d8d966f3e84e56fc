/*
 * Suspend function object that loads the share item, possibly null, from the activity's
 * shareViewModel; the scope goes unused.
 */
package activity

import kotlinx.coroutines.CoroutineScope
import model.GemsItems

internal class GemsCenterActivityInitDataShareJobClosure1x1(private val activity: GemsCenterActivity) :
    suspend (CoroutineScope) -> GemsItems.CoinsItem? {
    override suspend fun invoke(scope: CoroutineScope): GemsItems.CoinsItem? =
        activity.shareViewModel.getData()
}
