/*
 * Preloads a theme's icon images one at a time through GlideUtils inside viewModelScope and
 * reports progress to observers. preloadIcons emits a fraction on downloading before the first
 * icon and after each one, then marks the PreviewBean cached, waits one second and emits on
 * downloadFinished. Neither flow replays, so emissions made before a collector subscribes are
 * dropped.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranetix.shortcut.shortcut.app.icons.model.Icon
import com.dranetix.shortcut.shortcut.app.wallpaper.model.PreviewBean
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.common.utils.GlideUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PreviewViewModel : ViewModel() {

    /**
     * Progress as a fraction from 0.0 to 1.0 paired with its theme; for example, 3 of 4 icons
     * gives 0.75.
     */
    private val _downloading = MutableSharedFlow<Pair<Theme, Double>>()
    val downloading: SharedFlow<Pair<Theme, Double>> = _downloading.asSharedFlow()

    // second value is true when at least one icon was preloaded
    private val _downloadFinished = MutableSharedFlow<Pair<Theme, Boolean>>()
    val downloadFinished: SharedFlow<Pair<Theme, Boolean>> = _downloadFinished.asSharedFlow()

    fun preloadIcons(context: Context, item: PreviewBean) {
        viewModelScope.launch {
            val theme: Theme = item.theme
            // A null or empty icon list reports false at once, with no progress emissions.
            if (theme.icons.isNullOrEmpty()) {
                _downloadFinished.emit(Pair(theme, false))
                return@launch
            }
            val totalIconCount = theme.icons!!.size
            var loadedIconCount = 0

            _downloading.emit(Pair(theme, 0 * 1.0 / totalIconCount))

            theme.icons!!.forEach { icon: Icon ->
                val it = async {
                    val imgUrl = icon.img
                    if (imgUrl != null) {
                        GlideUtils.download(context, imgUrl)
                    }
                    return@async true
                }

                // wait for this icon to be preloaded
                it.await()
                loadedIconCount++
                _downloading.emit(Pair(theme, loadedIconCount * 1.0 / totalIconCount))
            }

            item.cache = true
            delay(1000)
            // Icons with a null img are counted too, so this is true whenever the list was
            // non-empty.
            _downloadFinished.emit(Pair(theme, loadedIconCount > 0))
        }
    }
}
