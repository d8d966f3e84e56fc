package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.manager.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ThemeDetailWidgetFragmentLoadDataJobClosure1x1(
    private val fragment: ThemeDetailWidgetFragment,
) : suspend (CoroutineScope) -> Boolean {
    // True when the theme has no widgets or all of them are unlocked
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        withContext(Dispatchers.IO) {
            // A null widgets list gives true, all() on an empty list is also true, and any locked
            // widget gives false.
            fragment.theme.widgets?.all { WidgetManager.isUnlocked(it) } ?: true
        }
}
