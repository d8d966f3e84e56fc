package com.dranetix.shortcut.shortcut.common.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WrapperLinearLayoutManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every row is 100 × 100, so the 1000-px-tall list shows at most ten rows.
     */
    private class Rows(val items: MutableList<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = items.size
    }

    private fun RecyclerView.layoutNow() {
        // Exact 100 × 1000 specs give the same layout on every run.
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 1000)
    }

    /** Rows removed from the data while only a change was announced: RecyclerView's "Inconsistency detected". */
    private fun layoutAfterUnannouncedRemoval(manager: LinearLayoutManager): RecyclerView {
        val adapter = Rows((0 until 20).toMutableList())
        val list = RecyclerView(context).apply { layoutManager = manager; this.adapter = adapter }
        list.layoutNow()
        // 20 rows drop to 5, while only a change at row 0 is announced.
        repeat(15) { adapter.items.removeAt(adapter.items.size - 1) }
        adapter.notifyItemChanged(0)
        list.layoutNow()
        return list
    }

    @Test
    fun survivesTheInconsistencyAndLaysOutAgainOnceNotified() {
        // The plain manager fails with IndexOutOfBoundsException; the wrapper must survive the
        // same layout.
        assertThrows(IndexOutOfBoundsException::class.java) { layoutAfterUnannouncedRemoval(LinearLayoutManager(context)) }

        val list = layoutAfterUnannouncedRemoval(WrapperLinearLayoutManager(context))
        list.adapter!!.notifyDataSetChanged()
        list.layoutNow()
        // After a full refresh, all five remaining rows are laid out.
        assertEquals(5, list.layoutManager!!.childCount)
    }
}
