package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.model.WidgetInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller's scope is not used. The same list object is handed to the block that runs on
 * Dispatchers.IO.
 */
internal class WidgetLibraryFragmentLoadDataJobClosure1x1(
    val list: MutableList<WidgetInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the nested loading block on the given dispatcher and waits for it
        withContext(Dispatchers.IO, WidgetLibraryFragmentLoadDataJobClosure1x1x1(list))
    }
}
