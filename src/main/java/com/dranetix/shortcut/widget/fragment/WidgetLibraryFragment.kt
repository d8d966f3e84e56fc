/*
 * Lists the saved widgets of one size from the WidgetManager library and lets the user delete,
 * apply or pin them. Arguments set by newInstance are read in initView, which builds the adapter
 * and then loads data in a coroutine. A tap with source "widget" rebinds the target home-screen
 * widget through a broadcast to WidgetReceiver and finishes the activity. Other sources either
 * open the photo editor or save the widget and request a pin. A later emission from
 * WidgetReceiver's flow then opens the success screen for the pending widget.
 */
package com.dranetix.shortcut.widget.fragment

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.app.guide.GuideWidgetActivity
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.common.viewmodel.LoadingViewModel
import com.dranetix.shortcut.shortcut.databinding.FragmentWidgetLibraryBinding
import com.dranetix.shortcut.widget.activity.EditWidgetActivity
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.receiver.WidgetReceiver
import java.util.Locale
import tracking.Analytics
import com.dranetix.shortcut.widget.receiver.WidgetReceiverHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WidgetLibraryFragment : BaseFragment<FragmentWidgetLibraryBinding>() {

    /**
     * Null until initAdapter runs and again after onDestroyView, so every use goes through a safe
     * call.
     */
    private var widgetAdapter: WidgetAdapter? = null
    var widgetSize = WidgetSize.SMALL
    /**
     * Widget awaiting a pin result: set when a pin is requested and cleared once the added flow
     * reports it, so each request opens at most one success screen.
     */
    private var widgetToPin: WidgetInfo? = null
    /**
     * Id of the home-screen widget being reconfigured; 0 means none, which skips removing old
     * content before applying.
     */
    var appWidgetId = 0
    private val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Selects the tap behaviour, where "widget" applies to an existing widget and anything else
     * saves and pins; it is also sent as the analytics source.
     */
    var source = "widget"

    private fun initAdapter() {
        widgetAdapter = WidgetAdapter(
            widgetSize, "widget_library"
        )
        try {
            widgetAdapter?.addChildClickViewIds(R.id.ivDel)
            // The delete icon removes the row from the adapter first and then from the stored
            // library for the current size; once the last row is gone, the empty message is shown.
            widgetAdapter?.setOnItemChildClickListener { _, _, position ->
                val widgetInfo = widgetAdapter?.getItem(position) ?: return@setOnItemChildClickListener
                widgetAdapter?.removeAt(position)
                WidgetManager.removeWidgetFromLibrary(widgetInfo, widgetSize)
                Analytics.logEvent("widget_library", "delete", source)
                if (widgetAdapter?.data.isNullOrEmpty()) {
                    loadingViewModel.showMsg()
                }
            }
        } catch (ignored: Exception) {
        }

        binding.rvWidgets.apply {
            adapter = widgetAdapter

            // Small widgets show two per row, and every other size shows one per row.
            layoutManager = if (widgetSize == WidgetSize.SMALL) {
                GridLayoutManager(activity, 2)
            } else {
                LinearLayoutManager(activity)
            }
        }
    }

    override fun initObserves() {
        // Attached only if initAdapter has already created the adapter; otherwise no click
        // listener is set.
        widgetAdapter?.setOnItemClickListener { adapter, _, position ->
            activity?.let { activity ->
                val widgetInfo = adapter.data[position] as WidgetInfo

                val eventParams = Bundle()
                eventParams.putString(
                    "name", widgetInfo.name
                )

                // Any size other than medium or large is logged as small.
                val sizeName = when (widgetSize) {
                    WidgetSize.MEDIUM -> "medium"
                    WidgetSize.LARGE -> "large"
                    else -> "small"
                }
                eventParams.putString("size", sizeName)

                Analytics.instance.logEvent(
                    "widget_library", "switch", source, eventParams
                )

                if (source == "widget") {
                    // The target widget's previous content is removed before the chosen item is
                    // saved under the same id.
                    if (appWidgetId != 0) {
                        WidgetManager.removeWidget(appWidgetId, activity, widgetSize)
                    }
                    // Giving the chosen item the target id ties the saved entry to that
                    // home-screen widget; with id 0 nothing is removed, but the entry is still
                    // saved with id 0.
                    widgetInfo.widgetId = appWidgetId
                    WidgetManager.saveWidgetToLibrary(
                        widgetSize, widgetInfo, true, true
                    )
                    updateWidget(widgetInfo)
                    activity.finish()
                    return@setOnItemClickListener
                }

                // Photo widgets go to the editor instead of being saved directly.
                if ("photo" == widgetInfo.category) {
                    EditWidgetActivity.start(
                        activity, widgetInfo, widgetSize.ordinal, "widget_detail"
                    )
                } else {
                    WidgetManager.saveWidgetToLibrary(
                        widgetSize, widgetInfo, false, false
                    )
                    val widgetEventParam = Bundle()
                    widgetEventParam.putString(
                        "size", WidgetDetailDialog.getSizeName(widgetSize)
                    )
                    Analytics.instance.logEvent(
                        "widget", "save", source, widgetEventParam
                    )

                    val manufacturer = with(Build.MANUFACTURER) {
                        lowercase(Locale.getDefault())
                    }
                    // Pinning from the app is only attempted on API 26 and up, and only on
                    // manufacturers other than the two listed; on other devices the manual guide
                    // is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "xiaomi" != manufacturer && "vivo" != manufacturer) {
                        // widgetToPin is set before the request so that the collector below has a
                        // widget to show when the receiver reports an addition.
                        widgetToPin = widgetInfo
                        WidgetReceiver.pinRequested = true
                        WidgetManager.requestPinWidget(activity, widgetSize, widgetInfo)
                    } else {
                        GuideWidgetActivity.start(activity, "widget_detail")
                        Analytics.logEvent("help_widget", "click", source)
                    }
                }
            }
        }
        // Collected in lifecycleScope, so collection stops with the fragment; each emission is
        // ignored unless a pin is pending, and the emitted value is passed on to
        // AddSuccessActivity.
        WidgetReceiver.widgetAddedFlow().onEach {
            activity?.let { activity ->
                widgetToPin?.let { widgetInfo ->
                    AddSuccessActivity.start(activity, widgetInfo, it)
                    widgetToPin = null
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun initView(bundle: Bundle?) {
        // A missing argument reads as 0, the first size; any stored int must be a valid WidgetSize
        // ordinal, or the indexing throws.
        widgetSize = WidgetSize.values()[arguments?.getInt("widget_size") ?: 0]
        source = arguments?.getString("source") ?: "widget"
        appWidgetId = arguments?.getInt("appWidgetId") ?: 0

        // Hands the loading and empty-state views to LoadingViewModel so that showMsg, hideMsg and
        // hideLoading can drive them.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV

        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
        binding.emptyLayout.hintTitleTV.text = getString(R.string.no_widget_yet)

        initAdapter()

        refreshUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing and dropping the adapter releases its items along with the view; clicks or
        // loads that arrive afterwards find it null and do nothing.
        widgetAdapter?.data?.clear()
        widgetAdapter = null
    }

    private fun loadData() {
        // Skipped when the fragment is not attached, so no coroutine starts without a host.
        if (isAdded && !isDetached && fragmentManager != null) lifecycleScope.launch {
            val data = WidgetManager.getWidgetLibrary()
            // The library is indexed by size ordinal; a null or empty slot shows the empty
            // message, hides the loader and stops.
            val widgets = data[widgetSize.ordinal]
            if (widgets.isNullOrEmpty()) {
                loadingViewModel.showMsg()
                loadingViewModel.hideLoading()
                return@launch
            }
            loadingViewModel.hideMsg()
            // Items are copied into a fresh list, and the job closure runs on that list and is
            // awaited before the adapter receives it.
            val list = ArrayList<WidgetInfo>().apply {
                addAll(widgets)
                async(block = WidgetLibraryFragmentLoadDataJobClosure1x1(this)).await()
            }
            widgetAdapter?.setList(list)
            loadingViewModel.hideLoading()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentWidgetLibraryBinding.inflate(layoutInflater)

    companion object {

        // The size is passed as an ordinal and read back in initView.
        fun newInstance(widgetSize: Int, source: String, appWidgetId: Int): WidgetLibraryFragment {
            val fragment = WidgetLibraryFragment()
            val args = Bundle()
            args.putInt("widget_size", widgetSize)
            args.putInt("appWidgetId", appWidgetId)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    fun refreshUi() {
        loadData()
    }

    /**
     * Registers one shared WidgetReceiver for clock, time-zone and unlock actions while the holder
     * is empty (registration only on API 26 and up, with failures ignored). It then sends an
     * explicit create broadcast carrying the size ordinal and target id.
     */
    fun updateWidget(widgetInfo: WidgetInfo) {
        activity?.let { activity: Activity ->
            if (WidgetReceiverHolder.receiver == null) {
                WidgetReceiverHolder.receiver = WidgetReceiver()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction("android.intent.action.TIME_TICK")
                    intentFilter.addAction("android.iconchanger.widget.action.APPLICATION_CREATE")
                    intentFilter.addAction("android.intent.action.TIME_SET")
                    intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
                    intentFilter.addAction("android.intent.action.USER_PRESENT")
                    try {
                        ShortCutApplication.context.registerReceiver(WidgetReceiverHolder.receiver, intentFilter)
                    } catch (ignored: Exception) {
                    }
                }
            }
            val intent = Intent(activity, WidgetReceiver::class.java)
            intent.action = "android.iconchanger.widget.action.APPWIDGET_CREATE"
            intent.putExtra("widgetSize", widgetSize.ordinal)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Set before sending so that the receiver can find the widget when it handles the
            // create action.
            WidgetReceiver.pendingWidget = widgetInfo
            activity.sendBroadcast(intent)
        }
    }
}
