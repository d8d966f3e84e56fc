/*
 * Each run switches to Dispatchers.IO, passes every captured WidgetInfo to
 * WidgetManager.unlockWidget in list order, and resumes the caller only after the loop ends.
 */
package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ThemeDetailWidgetFragmentGemsUnlockJobClosure1x1(
    private val data: List<WidgetInfo>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlocks every widget in the list off the main thread
        withContext(Dispatchers.IO) {
            // An empty list makes the block a no-op.
            for (widgetInfo in data) {
                WidgetManager.unlockWidget(widgetInfo)
            }
        }
    }
}
