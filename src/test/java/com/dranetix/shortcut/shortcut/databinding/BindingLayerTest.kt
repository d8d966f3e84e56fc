package com.dranetix.shortcut.shortcut.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.dranetix.shortcut.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayerTest {

    /**
     * Inflated under AppTheme, so theme attributes in the layouts resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun dataBoundLayoutInflatesThroughDataBindingUtil() {
        val binding = DataBindingUtil.inflate<ItemIconsBinding>(inflater, R.layout.item_icons, null, false)
        assertNotNull(binding.tvName)
        assertNotNull(binding.ivPreview)
        // The binding is found again from its root view, so it is the one inflated, not a new one.
        assertSame(binding, DataBindingUtil.getBinding<ItemIconsBinding>(binding.root))
    }

    @Test
    fun viewBoundLayoutInflatesThroughItsBindingClass() {
        // A view-bound layout comes from its generated inflate; its included layouts show up as
        // nested bindings.
        val binding = ActivityEditWidgetBinding.inflate(inflater)
        assertNotNull(binding.rvPhotos)
        assertNotNull(binding.includeTitle.root)
        assertNotNull(binding.layoutUnlock.root)
    }
}
