package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import kotlinx.coroutines.flow.FlowCollector

class ThemeDetailCollector(private val activity: PreviewActivity) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        ThemeDetailActivity.start(activity, value.first as Theme)
        activity.canScroll(true)
    }
}
