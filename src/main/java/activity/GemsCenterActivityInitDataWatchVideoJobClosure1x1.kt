/*
 * Suspend function object that loads the watch-video item from the activity's watchVideoViewModel,
 * ignoring the coroutine scope it receives.
 */
package activity

import kotlinx.coroutines.CoroutineScope
import model.GemsItems

internal class GemsCenterActivityInitDataWatchVideoJobClosure1x1(private val activity: GemsCenterActivity) :
    suspend (CoroutineScope) -> GemsItems.VideoItem {
    override suspend fun invoke(scope: CoroutineScope): GemsItems.VideoItem =
        activity.watchVideoViewModel.getData()
}
