package com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel

import android.os.Looper
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.wallpaper.model.PreviewBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewViewModelTest {

    @Test
    fun aThemeWithoutIconsGoesOnToTheDetail() {
        val viewModel = PreviewViewModel()
        // A theme with no icons to preload.
        val theme = Theme("Plain", 0, 0, listOf("p.png"), listOf("w.png"), null, null)
        var finished: Pair<Theme, Boolean>? = null
        // Dispatchers.Main.immediate subscribes the collector at once, before preloadIcons emits.
        MainScope().launch(Dispatchers.Main.immediate) { finished = viewModel.downloadFinished.first() }

        viewModel.preloadIcons(RuntimeEnvironment.getApplication(), PreviewBean(theme))
        // Runs the posted main-thread work that delivers the emission to the collector.
        shadowOf(Looper.getMainLooper()).idle()

        // The very instance passed in comes back.
        assertSame(theme, finished!!.first)
    }
}
