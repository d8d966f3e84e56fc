/*
 * Hands each emitted theme page to setData; a null page or a false isLoadMore counts as a first
 * load.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import kotlinx.coroutines.flow.FlowCollector

class ThemeDataCollector(private val activity: PreviewActivity) : FlowCollector<ThemeBean?> {
    override suspend fun emit(value: ThemeBean?) {
        activity.setData(value, value?.isLoadMore == true)
    }
}
