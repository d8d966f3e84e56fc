/*
 * Shows a paged list of widgets for one category and opens a detail dialog when one is tapped. The
 * "photo" category uses small cells in a two-column grid, and every other category uses medium
 * cells in a single column. First load, pull-to-refresh and load-more all call
 * WidgetsListViewModel.loadData, and initObserves collects its widgetsList flow into setData.
 * Tapping a locked VIP item stores it in widgetInfo and opens UnlockDialogFragment. Unlocking by
 * gems, by an ad result or by a subscription event then reads widgetInfo, shows the detail dialog
 * and clears the field, while an ACTION_CANCEL_SUBS local broadcast clears it without showing
 * anything.
 */
package com.dranetix.shortcut.widget.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.GemsBaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.viewmodel.LoadingViewModel
import com.dranetix.shortcut.shortcut.databinding.FragmentWidgetsListBinding
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.dialog.UnlockDialogFragment
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.model.WidgetsListBean
import com.dranetix.shortcut.widget.viewmodel.WidgetsListViewModel
import tracking.Analytics
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.GemsRepository

class WidgetsListFragment : GemsBaseFragment<FragmentWidgetsListBinding>() {
    companion object {
        /**
         * Local broadcast action; receiving it drops the pending widget so a later subscription
         * event opens nothing.
         */
        const val ACTION_CANCEL_SUBS = "com.dranetix.shortcut.widget.CANCEL_SUBS"
        private const val WIDGET_CATEGORY = "widget_category"

        /**
         * initView reads the category back from these arguments, and a null category is stored and
         * read back as null.
         */
        fun newInstance(category: String?): WidgetsListFragment {
            val fragment = WidgetsListFragment()
            val args = Bundle()
            args.putString(WIDGET_CATEGORY, category)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by viewModels<WidgetsListViewModel>()

    private val loadingViewModel by viewModels<LoadingViewModel>()
    /**
     * Nullable because onDestroyView clears it; every access uses safe calls, so late callbacks
     * after the view is gone do nothing.
     */
    private var widgetsListAdapter: WidgetAdapter? = null
    private var category: String? = null

    /**
     * Non-null while an unlock dialog is showing; onItemClick returns early on it, so repeated
     * taps cannot stack dialogs.
     */
    private var unlockDialogFragment: UnlockDialogFragment?=null
    /**
     * Item waiting for an unlock decision; it is cleared after its detail dialog shows, when the
     * dialog closes without unlocking, or on the cancel broadcast.
     */
    private var widgetInfo: WidgetInfo?=null

    private val limitBroadcast:BroadcastReceiver =object:BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // A null action becomes the string "null" here, which never matches the constant.
            if(ACTION_CANCEL_SUBS.equals(intent.action.toString())){
                widgetInfo=null
            }
        }
    }

    override fun initObserves() {
        // Runs in the fragment's lifecycleScope, not the view's; a true emission shows the pending
        // item without the reset job or the list redraw.
        subscriptionState.onEach {
            if(it){
                unlockWidget(false)
            }
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and starts again when it
            // returns.
            viewModel.widgetsList.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                setData(it)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWidgetsListBinding {
        return FragmentWidgetsListBinding.inflate(inflater, container, false)

    }



    override val source = "home"


    /**
     * Takes the reset path, so the unlock job runs and the whole list redraws after it finishes.
     */
    override fun gemsUnlock() {
        unlockWidget(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        category = arguments?.getString(WIDGET_CATEGORY)
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
        binding.srLayout.setOnRefreshListener { reloadData() }
        // The loading view set by showLoading stays up until the first setData call hides it.
        loadingViewModel.showLoading()
        loadData(false)
        registerLimitReceiver()

        binding.rvWidgetsList.setHasFixedSize(true)

        // The same "photo" check also picks the grid layout, bypasses unlocking in onItemClick and
        // turns on filtering in onResume.
        widgetsListAdapter = if ("photo"==category) {
            WidgetAdapter(WidgetSize.SMALL,"home_list")
        } else {
            WidgetAdapter(WidgetSize.MEDIUM,"home_list")
        }
        widgetsListAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMoreData() }
        // Auto load-more calls loadMoreData when the list nears its end, and a tap on the end
        // footer does not start another load.
        widgetsListAdapter?.loadMoreModule?.isAutoLoadMore = true
        widgetsListAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
        binding.rvWidgetsList.adapter = widgetsListAdapter



        binding.rvWidgetsList.run {
            if ("photo"==category) {
                setPadding(
                    ScreenUtils.dpToPx(18),
                    ScreenUtils.dpToPx(15),
                    ScreenUtils.dpToPx(18),
                    ScreenUtils.dpToPx(60)
                )
                layoutManager =
                    GridLayoutManager(this@WidgetsListFragment.context, 2).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // the load-more footer spans the full row
                            override fun getSpanSize(position: Int) =
                                if (widgetsListAdapter?.getItemViewType(position) ==
                                    BaseQuickAdapter.LOAD_MORE_VIEW
                                ) {
                                    2
                                } else {
                                    // Each regular item takes one of the two spans, so two cards
                                    // share a row.
                                    1
                                }
                        }
                    }
            } else {
                setPadding(
                    ScreenUtils.dpToPx(8),
                    ScreenUtils.dpToPx(15),
                    ScreenUtils.dpToPx(8),
                    ScreenUtils.dpToPx(60)
                )
                layoutManager = LinearLayoutManager(this@WidgetsListFragment.context)
            }
        }
        widgetsListAdapter?.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    private fun loadMoreData() {
        loadData(true)
    }

    private fun reloadData() {
        loadData(false)
    }

    /**
     * false asks for a fresh first page and true for the next page; the third argument is always
     * true here.
     */
    private fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launch {
            viewModel.loadData(category, isLoadMore,true)
        }
    }

    /**
     * Load-more results are appended, and other results replace the list. An empty fresh result
     * keeps the current items: a refresh that returns nothing while ten items are shown leaves
     * them in place and hides the message. The empty message shows only when the adapter is also
     * empty.
     */
    internal fun setData(widgetsList: WidgetsListBean?) {
        if (widgetsList?.isLoadMore==true) {
            widgetsList.list?.let { widgetsListAdapter?.addData(it) }
        } else {
            if (widgetsList?.list.isNullOrEmpty()) {
                if (widgetsListAdapter?.data.isNullOrEmpty()) {
                    loadingViewModel.showMsg()
                } else {
                    loadingViewModel.hideMsg()
                }
            } else {
                loadingViewModel.hideMsg()
                widgetsListAdapter?.setList(widgetsList?.list)
            }
        }
        // These run on every path, including a null widgetsList, so the spinners and the load-more
        // footer always stop.
        binding.srLayout.isRefreshing = false

        loadingViewModel.hideLoading()
        widgetsListAdapter?.loadMoreModule?.loadMoreComplete()
        activity?.run {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var activeNetworkInfo: NetworkInfo? = null
            // If the lookup throws, activeNetworkInfo stays null and the device counts as offline.
            try {
                activeNetworkInfo = connectivityManager.activeNetworkInfo
            } catch (ignored: Exception) {
            }
            // When online, load-more follows hasLoadMore, and a null result means no more pages.
            // When offline, it stays enabled whatever the result says.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                widgetsListAdapter?.loadMoreModule?.isEnableLoadMore =
                    widgetsList?.hasLoadMore ?: false
            } else {
                widgetsListAdapter?.loadMoreModule?.isEnableLoadMore = true
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows that are not WidgetInfo, such as the load-more footer, are ignored.
        val item = adapter.data[position]
        if (item !is WidgetInfo) {
            return
        }
        widgetInfo=item
        val params = Bundle()
        params.putString("name",widgetInfo?.name)
        // The click is logged before any access check, so locked taps are counted too.
        Analytics.instance.logEvent("widget","click",params)
        // A VIP item for a user without a subscription opens directly only if it is already
        // unlocked or belongs to "photo"; otherwise it goes to the unlock dialog. Every other item
        // opens directly.
        if (item.isVip() && !isSubscribed()) {
            if(WidgetManager.isUnlocked(item)||("photo" == item.category)){
                activity?.run {
                    WidgetDetailDialog.show(
                        this,
                        item,
                        "home_list"
                    )
                    widgetInfo = null
                }
            }else{
                if(null!=unlockDialogFragment){
                    return
                }
                unlockDialogFragment = UnlockDialogFragment().apply {
                    arguments = bundleOf("widget" to item)
                    onButtonClickListener = object : UnlockDialogFragment.OnButtonClickListener {
                        // This only spends gems; it does not call unlockWidget itself.
                        override fun onUnlockWithCoins(cost:Int) {
                            GemsRepository.instance.spendGems(cost)
                        }

                        // needUnlock shows the item through unlockWidget. With no unlock and no
                        // ad, the pending item is dropped and the dialog closed. With showAd true
                        // and no unlock, both are kept.
                        override fun onAdResult(needUnlock: Boolean, showAd: Boolean) {
                            if (needUnlock) {
                                unlockWidget(true)
                            } else {
                                if (!showAd) {
                                    widgetInfo = null
                                    dismissUnlockDialog()
                                }
                            }
                        }
                        override fun onClose() {
                            widgetInfo = null
                            dismissUnlockDialog()
                        }
                    }
                    // Allowing state loss lets the dialog show even after the host has saved its
                    // state.
                    showAllowingStateLoss(this@WidgetsListFragment.childFragmentManager, "alert_dialog")
                }
            }
            
        } else {
            activity?.run {
                WidgetDetailDialog.show(this,item,"home_list")
                widgetInfo=null
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun unlockWidget(reset:Boolean) {
        dismissUnlockDialog()
        val cache = widgetInfo
        if (cache != null) {
            if(reset){
                lifecycleScope.launch {
                    async(block = WidgetsListFragmentUnlockWidgetJobClosure1x1x1(cache)).await()
                    widgetsListAdapter?.notifyDataSetChanged()
                }
            }
            activity?.run {
                WidgetDetailDialog.show(this,cache,"home_list")
            }
        }
        widgetInfo=null
    }

    private fun registerLimitReceiver() {
        // Without an attached context, registration is skipped silently, and exceptions are only
        // printed.
        val context: Context = context?:return
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ACTION_CANCEL_SUBS)
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(limitBroadcast, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterLimitReceiver() {
        val context: Context = context?:return
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(limitBroadcast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // Adapter data and its reference are cleared before the base class tears down the view.
        widgetsListAdapter?.setList(null)
        widgetsListAdapter=null
        super.onDestroyView()
        dismissUnlockDialog()
        // Pairs with the registration in initView, so each view registers the receiver once and
        // unregisters it once.
        unregisterLimitReceiver()
    }

    private fun dismissUnlockDialog(){
        try {
            // Any exception from dismissing is swallowed.
            unlockDialogFragment?.dismissAllowingStateLoss()
            unlockDialogFragment=null
        } catch (e: Exception) {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Only the "photo" category with a non-empty list is filtered, and the adapter redraws
        // only when filterData returns true.
        if(!widgetsListAdapter?.data.isNullOrEmpty()&& "photo"==category){
            if(viewModel.filterData(widgetsListAdapter?.data)){
                widgetsListAdapter?.notifyDataSetChanged()
            }
        }
    }

}
