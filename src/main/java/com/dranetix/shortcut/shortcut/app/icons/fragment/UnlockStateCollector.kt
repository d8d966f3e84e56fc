/*
 * Refreshes the unlock button on each unlock state event, recomputing from the adapter's data and
 * ignoring the emitted value.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import kotlinx.coroutines.flow.FlowCollector

class UnlockStateCollector(private val fragment: ChangeIconFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Does nothing for non-vip fragments or subscribed users.
        if (fragment.vip && !isSubscribed()) {
            with(fragment) {
                val data = changeIconAdapter.data
                // An empty adapter list counts as not all unlocked, so with no icons initUnlockBtn
                // receives true.
                val unlockAll = if(data.isNotEmpty()){
                    data.all {
                        it.unlocked
                    }
                }else false
                initUnlockBtn(!unlockAll)
            }
        }
    }
}
