/*
 * Forwards each emitted app list into the fragment's app list adapter; nothing happens while that
 * adapter is null.
 */
package com.dranetix.shortcut.shortcut.app.icons.fragment

import app.info.AppInfo
import kotlinx.coroutines.flow.FlowCollector

class AppListCollector(private val fragment: ChangeIconFragment) : FlowCollector<List<AppInfo>> {

    override suspend fun emit(value: List<AppInfo>) {
        fragment.appListAdapter?.setList(value)
    }
}
