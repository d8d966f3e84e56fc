/*
 * Wraps a widget list as a suspending block with no result, so its only effect is on that shared
 * list.
 */
package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.model.WidgetInfo
import kotlinx.coroutines.CoroutineScope

// Reverses the given widget list in place.
internal class WidgetLibraryFragmentLoadDataJobClosure1x1x1(
    private val list: MutableList<WidgetInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        list.reverse()
    }
}
