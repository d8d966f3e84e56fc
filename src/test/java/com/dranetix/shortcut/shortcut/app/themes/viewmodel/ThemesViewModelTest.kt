package com.dranetix.shortcut.shortcut.app.themes.viewmodel

import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import contentserver.ContentServerRule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemesViewModelTest {
    @get:Rule
    val contentServer = ContentServerRule()
    private val viewModel = ThemesViewModel()

    private fun load(isLoadMore: Boolean): ThemeBean = runBlocking {
        // The collector is subscribed before loadData runs, so first() returns the page emitted by
        // that call.
        val page = async(start = CoroutineStart.UNDISPATCHED) { viewModel.themeList.first() }
        viewModel.loadData(isLoadMore)
        page.await()
    }

    @Test
    fun loadsThePagesUntilTheLast() {
        val first = load(false)
        assertEquals(10, first.list!!.size)
        assertTrue(first.hasLoadMore)
        assertEquals("Neon", first.list!![0].name)
        assertTrue(first.list!![2].isVip)
        assertTrue(first.list!![0].icons!![0].img!!.endsWith("/img/theme_neon_chrome.png"))

        val last = load(true)
        assertTrue(last.isLoadMore)
        // The second page holds the last four themes, so no further page is offered.
        assertEquals(listOf("Autumn", "Sakura", "Mono", "Aurora"), last.list!!.map { it.name })
        assertFalse(last.hasLoadMore)
    }

    @Test
    fun aFailedPageIsEmptyAndRolledBack() {
        load(false)
        // With the server stopped, the next page request fails.
        contentServer.server.stop()

        val failed = load(true)
        assertTrue(failed.list!!.isEmpty())
        assertFalse(failed.hasLoadMore)
        // The failed page's increment is undone, so pageNum stays at the first page.
        assertEquals(1, viewModel.pageNum)
    }
}
