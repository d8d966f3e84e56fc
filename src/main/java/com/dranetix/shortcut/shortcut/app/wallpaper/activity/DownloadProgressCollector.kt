package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressCollector(private val activity: PreviewActivity) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        activity.adapter.updateDownloadingStatus(activity, (value.second as Number).toDouble(), activity.tvGetTheme)
    }
}
