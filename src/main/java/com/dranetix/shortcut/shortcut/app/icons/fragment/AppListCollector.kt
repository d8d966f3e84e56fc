package com.dranetix.shortcut.shortcut.app.icons.fragment

import kotlinx.coroutines.flow.FlowCollector

class AppListCollector(private val fragment: ChangeIconFragment) : FlowCollector<List<AppListData>> {

    override suspend fun emit(value: List<AppListData>) {
        fragment.appListAdapter?.setList(value)
    }
}
