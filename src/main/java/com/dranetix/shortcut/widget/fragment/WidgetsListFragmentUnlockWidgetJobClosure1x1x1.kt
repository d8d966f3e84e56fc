/*
 * A suspend block that unlocks the given widget through WidgetManager when it is run in a
 * coroutine scope.
 */
package com.dranetix.shortcut.widget.fragment

import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import kotlinx.coroutines.CoroutineScope

//解锁插件
internal class WidgetsListFragmentUnlockWidgetJobClosure1x1x1(val data: WidgetInfo) : suspend (CoroutineScope) -> Unit {
    /**
     * What this does depends only on the data captured at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        //解锁一个插件
        WidgetManager.unlockWidget(data)
    }
}
