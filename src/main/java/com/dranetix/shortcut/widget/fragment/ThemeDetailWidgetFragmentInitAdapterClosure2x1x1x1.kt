/*
 * Suspend block for one adapter row: it unlocks the captured widget, then clears the adapter's
 * watchAdDataPos, redraws that row, opens the widget's detail dialog and refreshes the bottom
 * button, in that order.
 */
package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ThemeDetailWidgetFragmentInitAdapterClosure2x1x1x1(
    private val fragment: ThemeDetailWidgetFragment,
    private val position: Int,
    private val widgetInfo: WidgetInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The await holds every row update below until unlockWidget returns.
        scope.async {
            WidgetManager.unlockWidget(widgetInfo)
        }.await()
        fragment.widgetAdapter.watchAdDataPos = -1
        fragment.widgetAdapter.notifyItemChanged(position)
        fragment.showDetailDialog(widgetInfo)
        fragment.refreshBottomBtn()
    }
}
