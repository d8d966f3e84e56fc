/*
 * Opens the detail screen for the theme in each emitted pair, ignoring the boolean, then
 * re-enables swiping on the preview pager.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import kotlinx.coroutines.flow.FlowCollector

class ThemeDetailCollector(private val activity: PreviewActivity) : FlowCollector<Pair<Theme, Boolean>> {
    override suspend fun emit(value: Pair<Theme, Boolean>) {
        ThemeDetailActivity.start(activity, value.first)
        activity.canScroll(true)
    }
}
