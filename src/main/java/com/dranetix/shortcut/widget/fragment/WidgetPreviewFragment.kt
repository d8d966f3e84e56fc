/*
 * Shows one widget as a single non-scrolling list item, sized by a stored index into WidgetSize.
 * newInstance packs the widget, size index and source into the arguments. initView reads them back
 * and builds the adapter only when a widget is present.
 */
package com.dranetix.shortcut.widget.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.databinding.FragmentWidgetPreviewBinding
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize

class WidgetPreviewFragment : BaseFragment<FragmentWidgetPreviewBinding>() {

    companion object {
        fun newInstance(widgetInfo: WidgetInfo, widgetSize: Int, source: String?): WidgetPreviewFragment {
            val widgetPreviewFragment = WidgetPreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable("widget_info", widgetInfo)
            bundle.putInt("widget_size", widgetSize)
            bundle.putString("source", source)
            widgetPreviewFragment.arguments = bundle
            return widgetPreviewFragment
        }
    }

    var widgetInfo: WidgetInfo? = null
    var widgetSize: Int = 0
    var source: String = "home_list"

    private fun initAdapter() {
        // widgetSize indexes WidgetSize.values(), so any value not below the number of constants
        // throws ArrayIndexOutOfBoundsException.
        val widgetAdapter = WidgetAdapter(WidgetSize.values()[widgetSize], "widget_detail")
        val recyclerView = binding.rvWidgets
        recyclerView.adapter = widgetAdapter
        // The preview shows a single fixed item, so scrolling is disabled
        recyclerView.layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The local copy lets the smart cast to non-null apply, since the property is a mutable
        // var.
        val widgetInfo = this.widgetInfo
        if (widgetInfo != null) {
            widgetAdapter.setList(mutableListOf(widgetInfo))
        }
    }

    override fun initObserves() {
    }

    override fun initView(bundle: Bundle?) {
        widgetInfo = arguments?.getParcelable<WidgetInfo>("widget_info")
        // getInt gives 0 for a missing key, and the elvis gives 0 when there are no arguments, so
        // the first WidgetSize is the default.
        widgetSize = arguments?.getInt("widget_size") ?: 0
        // source falls back to "home_list" when either the arguments or the stored string are
        // missing.
        var str = "home_list"
        val arguments2 = arguments
        if (arguments2 != null) {
            val string = arguments2.getString("source")
            if (string != null) {
                str = string
            }
        }
        source = str
        // Without a widget no adapter is attached and the list stays empty.
        if (widgetInfo == null) {
            return
        }
        initAdapter()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWidgetPreviewBinding {
        return FragmentWidgetPreviewBinding.inflate(layoutInflater)
    }
}
