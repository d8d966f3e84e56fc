package com.dranetix.shortcut.widget.fragment

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dranetix.shortcut.shortcut.app.themes.api.ThemeApi
import com.dranetix.shortcut.widget.closeHost
import com.dranetix.shortcut.widget.host
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.waitUntil
import contentserver.ContentServerRule
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.GemsRepository

@RunWith(RobolectricTestRunner::class)
class ThemeDetailWidgetFragmentTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @After
    fun closeScreen() = closeHost()

    @Test
    fun gemsUnlockEveryWidgetOfAVipTheme() {
        val theme = runBlocking { ApiProvider.getApi<ThemeApi>().getThemes("1", "10") }.data!!.list!!.first { it.isVip }
        GemsRepository.instance.grantGems(250)
        val balance = GemsRepository.instance.getBalance().value!!
        val fragment = ThemeDetailWidgetFragment().apply { arguments = bundleOf(ThemeDetailWidgetFragment.THEME to theme) }
        host(fragment)
        val unlockBar = fragment.binding.layoutUnlock
        waitUntil { unlockBar.llUnlock.isVisible && fragment.widgetAdapter.itemCount == 2 }
        assertFalse(theme.widgets!!.any { WidgetManager.isUnlocked(it) })

        unlockBar.gemsUnlock.performClick()

        waitUntil { !unlockBar.llUnlock.isVisible }
        assertEquals(balance - 200, GemsRepository.instance.getBalance().value)
        assertTrue(theme.widgets!!.all { WidgetManager.isUnlocked(it) })
    }
}
