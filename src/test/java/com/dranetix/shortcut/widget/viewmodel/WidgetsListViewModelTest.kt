package com.dranetix.shortcut.widget.viewmodel

import contentserver.ContentServerRule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsListViewModelTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @Test
    fun listsTheWidgetsOfOneCategory() {
        val viewModel = WidgetsListViewModel()
        val page = runBlocking {
            // Started undispatched so collection has begun before loadData emits, and the page is
            // not missed.
            val page = async(start = CoroutineStart.UNDISPATCHED) { viewModel.widgetsList.first() }
            viewModel.loadData("digital_clock")
            page.await()!!
        }
        assertEquals("digital_clock", page.categories)
        // All six digital clocks arrive in one page, in order, so no further page is offered.
        assertEquals((1..6).map { "digital_clock_$it" }, page.list!!.map { it.id })
        assertEquals(setOf("digital_clock"), page.list!!.map { it.category }.toSet())
        assertFalse(page.hasLoadMore)
    }
}
