package com.dranetix.shortcut.widget.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.widget.HostActivity
import com.dranetix.shortcut.widget.api.WidgetsListApi
import com.dranetix.shortcut.widget.closeHost
import com.dranetix.shortcut.widget.fragment.WidgetsListFragment
import com.dranetix.shortcut.widget.host
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.waitUntil
import contentserver.ContentServerRule
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetAdapterTest {
    @get:Rule
    val contentServer = ContentServerRule()

    @After
    fun closeScreen() = closeHost()

    @Test
    fun drawsEveryViewTypeWithItsOwnProvider() {
        // Both calls below depend on this one server list: every row is bound, and together the
        // rows must cover 19 view types.
        val all = runBlocking { ApiProvider.getApi<WidgetsListApi>().getWidgetsList(null, "1", "100") }.data!!.list!!
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val adapter = WidgetAdapter(WidgetSize.MEDIUM, "home_list").apply { setList(all) }
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        for ((position, info) in all.withIndex()) {
            // Each position is created and bound directly; the RecyclerView only serves as the
            // parent, so no layout pass is needed.
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            // The VIP badge follows vip == 1 exactly; any other value hides it.
            assertEquals(info.vip == 1, holder.getView<View>(R.id.ivVip).isVisible)
            if (info.dailyQuote != null) {
                assertEquals(info.dailyQuote, holder.getView<TextView>(R.id.tvDailyQuote).text.toString())
            }
        }
        // The server data must cover 19 distinct view types; adding a type or changing the list
        // means updating this count.
        assertEquals(19, all.map { it.getViewType() }.toSet().size)
    }

    @Test
    fun loadsTheNextPageAtTheEndOfTheList() {
        val list = WidgetsListFragment.newInstance("clock")
        host(list)
        val adapter = list.binding.rvWidgetsList.adapter as WidgetAdapter
        // The first page holds 10 widgets.
        waitUntil { adapter.data.size == 10 }

        // Reaching the last item is what asks for the next page.
        list.binding.rvWidgetsList.scrollToPosition(adapter.itemCount - 1)
        waitUntil { adapter.data.size == 12 }
        // The second page adds clock_11 and clock_12 after the first ten, with no duplicates and
        // no reordering.
        assertEquals((1..12).map { "clock_$it" }, adapter.data.map { it.id })
    }
}
