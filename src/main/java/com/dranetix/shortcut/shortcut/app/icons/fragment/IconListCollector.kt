/*
 * Applies each emitted icon list to the screen: toggles the empty message, ends loading, refreshes
 * the icon adapter and, for vip fragments, updates the unlock button.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import kotlinx.coroutines.flow.FlowCollector
import model.IconData

class IconListCollector(private val fragment: ChangeIconFragment) : FlowCollector<List<IconData>> {

    override suspend fun emit(value: List<IconData>) {
        if (value.isNullOrEmpty()) fragment.loadingViewModel.showMsg()
        else fragment.loadingViewModel.hideMsg()
        fragment.loadingViewModel.hideLoading()
        fragment.changeIconAdapter.setList(value)
        if (fragment.vip) {
            // The button is enabled only for unsubscribed users with at least one locked icon; an
            // empty list makes all() true, so the argument is false.
            fragment.initUnlockBtn(!isSubscribed() && !value.all {
                it.unlocked
            })
        }
    }
}
