package com.dranetix.shortcut.shortcut.common.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" when data changed unannounced. */
class WrapperLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * Only IndexOutOfBoundsException is caught. It is logged and that layout pass is dropped,
     * while other exceptions still propagate.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapperLinearLayoutManager", "onLayoutChildren", e)
        }
    }
}
