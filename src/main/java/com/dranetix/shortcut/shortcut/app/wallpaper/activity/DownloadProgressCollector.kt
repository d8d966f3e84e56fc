/*
 * Forwards each emitted download progress value for a theme to the preview adapter, which updates
 * the download status shown in the activity's get-theme text view.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressCollector(private val activity: PreviewActivity) : FlowCollector<Pair<Theme, Double>> {
    override suspend fun emit(value: Pair<Theme, Double>) {
        activity.adapter.updateDownloadingStatus(activity, value.second, activity.tvGetTheme)
    }
}
