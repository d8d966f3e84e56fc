package com.dranetix.shortcut.shortcut.app.icons.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranetix.shortcut.shortcut.app.icons.activity.IconDetailActivity
import com.dranetix.shortcut.shortcut.app.icons.adapter.IconsAdapter
import com.dranetix.shortcut.shortcut.app.icons.model.IconBean
import com.dranetix.shortcut.shortcut.app.icons.model.IconList
import com.dranetix.shortcut.shortcut.app.icons.viewmodel.IconsViewModel
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import com.dranetix.shortcut.shortcut.common.viewmodel.LoadingViewModel
import com.dranetix.shortcut.shortcut.common.widget.WrapperLinearLayoutManager
import com.dranetix.shortcut.shortcut.databinding.FragmentIconsBinding
import tracking.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.FooterItem

/** The icons tab: icon packs page by page, an ad row at 4; a tap opens the pack in IconDetailActivity. */
class IconsFragment : BaseFragment<FragmentIconsBinding>() {

    private val viewModel by viewModels<IconsViewModel>()
    private val loadingViewModel by viewModels<LoadingViewModel>()
    private val iconsAdapter by lazy { IconsAdapter() }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentIconsBinding {
        return FragmentIconsBinding.inflate(inflater, parent, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Loading more appends pages; a refresh or the first load replaces the list.
        iconsAdapter.loadMoreModule.setOnLoadMoreListener { loadData(true) }
        iconsAdapter.loadMoreModule.isAutoLoadMore = true
        // Load-more stays off when the first page does not fill the screen.
        iconsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        binding.rvIcons.apply {
            adapter = iconsAdapter
            layoutManager = WrapperLinearLayoutManager(context)
        }
        iconsAdapter.setOnItemClickListener { adapter, _, position ->
            val activity = activity ?: return@setOnItemClickListener
            // Rows that are not icons, such as the ad footer, ignore taps.
            val icon = adapter.data[position]
            if (icon is IconBean) {
                Analytics.instance.logEvent("icon", "click", Bundle().apply { putString("name", icon.name) })
                val intent = Intent(activity, IconDetailActivity::class.java)
                intent.putExtra(IconDetailActivity.ICON, icon)
                activity.startActivity(intent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading and empty views belong to this binding; the view model only toggles them.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
        binding.srLayout.setOnRefreshListener { loadData(false) }
        loadingViewModel.showLoading()
        loadData(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserves() {
        lifecycleScope.launch {
            // Every emission, whether load-more or refresh, goes through setData.
            viewModel.iconList.collect { setData(it) }
        }
        // A subscription hides the ad row
        subscriptionState.onEach { iconsAdapter.notifyDataSetChanged() }.launchIn(lifecycleScope)
    }

    private fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launch { viewModel.loadData(isLoadMore) }
    }

    private fun setData(iconList: IconList?) {
        val list = iconList?.list
        // Load-more pages are appended as they come, with no ad row.
        if (iconList != null && iconList.isLoadMore) {
            list?.let { iconsAdapter.addData(it) }
        } else if (list.isNullOrEmpty()) {
            if (iconsAdapter.data.isEmpty()) loadingViewModel.showMsg() else loadingViewModel.hideMsg()
        } else {
            loadingViewModel.hideMsg()
            val newList = mutableListOf<Any>()
            newList.addAll(list)
            // The ad row goes at index 4, or at the end when there are fewer than 4 icons. For
            // example, 2 icons give [a, b, ad].
            newList.add(minOf(4, newList.size), FooterItem())
            iconsAdapter.setList(newList)
        }
        // Whatever the outcome, the refresh, loading and load-more indicators stop. Load-more
        // stays enabled only while hasLoadMore is true.
        binding.srLayout.isRefreshing = false
        loadingViewModel.hideLoading()
        iconsAdapter.loadMoreModule.loadMoreComplete()
        iconsAdapter.loadMoreModule.isEnableLoadMore = iconList?.hasLoadMore ?: false
    }
}
