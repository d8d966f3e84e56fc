/*
 * Shows a paged two-column grid of themes fed by ThemesViewModel.themeList, with a FooterItem
 * inserted at index 4 (or at the end of shorter lists) that spans both columns. View creation and
 * pull-to-refresh call loadData(false), and the adapter's load-more module calls loadData(true).
 * Each emission goes through setData, which appends on load-more and replaces the list otherwise,
 * then clears the refresh, loading and load-more states. Tapping a Theme logs analytics, posts a
 * sticky ThemeBean to EventBus and opens PreviewActivity with an index. A true subscriptionState
 * rebinds the footer row, and onResume rebinds every row once data has arrived.
 */
package com.dranetix.shortcut.shortcut.app.themes.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import model.FooterItem
import com.dranetix.shortcut.shortcut.app.themes.adapter.ThemesAdapter
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import com.dranetix.shortcut.shortcut.app.themes.viewmodel.ThemesViewModel
import com.dranetix.shortcut.shortcut.app.wallpaper.activity.PreviewActivity
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import com.dranetix.shortcut.shortcut.common.viewmodel.LoadingViewModel
import com.dranetix.shortcut.shortcut.databinding.FragmentThemesBinding
import tracking.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ThemesFragment : BaseFragment<FragmentThemesBinding>() {

    private val viewModel by viewModels<ThemesViewModel>()
    private val loadingViewModel by viewModels<LoadingViewModel>()
    private lateinit var layoutManager: GridLayoutManager

    private val themesAdapter by lazy { ThemesAdapter() }
    /**
     * Stays true until setData first runs, so onResume skips refreshAd before any data has been
     * shown.
     */
    private var initData = true

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentThemesBinding {
        return FragmentThemesBinding.inflate(inflater, parent, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        layoutManager = GridLayoutManager(context, 2)
        // FooterItem rows take both columns and themes take one; with themes at 0-3 and the footer
        // at 4, position 4 gets span 2.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position < themesAdapter.data.size) {
                    val item = themesAdapter.data[position]
                    if (item is FooterItem) {
                        return 2
                    }
                    return 1
                }
                // rows past the data (load-more view) span the full width
                return 2
            }
        }

        themesAdapter.loadMoreModule.setOnLoadMoreListener { loadData(true) }

        // Load-more is left off while the first page does not fill the screen.
        themesAdapter.loadMoreModule.isAutoLoadMore = true

        themesAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false


        binding.rvThemes.apply {
            adapter = themesAdapter
            layoutManager = this@ThemesFragment.layoutManager
        }
        themesAdapter.setOnItemClickListener { adapter,view, position ->

            val activity = activity

            if(activity != null){

                val theme = adapter.data[position]

                if(theme is Theme){

                    val bundle = Bundle()
                    bundle.putString("name", theme.name)
                    val analytics = Analytics.instance
                    analytics.logEvent("theme","click",bundle)
                    analytics.logEvent("theme","display",bundle)

                    // The FooterItem is filtered out, so the preview receives only themes.
                    val themeDataList  = adapter.data.filterIsInstance<Theme>()

                    // Carries the adapter's current load-more flag along with the themes.
                    val themeBean = ThemeBean(false,themesAdapter.loadMoreModule.isEnableLoadMore, themeDataList)
                    EventBus.getDefault().postSticky(themeBean)
                    //比实际位置大一个
                    var newPosition = position
                    // Taps at positions 0-3 sit before the footer and are raised by one. Position
                    // 2 sends 3, while position 6 sends 6 unchanged.
                    if(position<4){
                        newPosition += 1
                    }
                    val intent = Intent(activity, PreviewActivity::class.java)
                    intent.putExtra(PreviewActivity.POSITION, newPosition)
                    activity.startActivity(intent)
                }


            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The view references are handed over before showLoading so the view model can toggle
        // them.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV

        loadingViewModel.hintIV = binding.emptyLayout.hintIV

        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV

        binding.srLayout.setOnRefreshListener { loadData(false) }

        loadingViewModel.showLoading()

        loadData(false)
    }

    override fun onResume() {
        super.onResume()
        if (!initData) refreshAd()
    }

    override fun initObserves() {
        lifecycleScope.launch {
            // Runs for as long as the fragment's lifecycleScope is active, and every emission
            // replaces or extends the grid.
            viewModel.themeList.collect {
                setData(it)
            }
        }

        subscriptionState.onEach {
            if (it) {
                // With more than four rows the footer sits at index 4. Otherwise setData put it
                // last, so size - 1 targets it.
                if (themesAdapter.data.size > 4) {
                    themesAdapter.notifyItemChanged(4)
                } else {
                    themesAdapter.notifyItemChanged(themesAdapter.data.size - 1)

                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launch {
            viewModel.loadData(isLoadMore)
        }
    }

    fun setData(themeBean: ThemeBean?) {

        initData = false
        // Load-more pages are appended as they arrive, and no second footer is added.
        if (themeBean != null && themeBean.isLoadMore) {
            themeBean.list?.let { themesAdapter.addData(it) }

        } else {

            // A null or empty refresh result keeps the existing rows and shows the empty message
            // only if the grid has none.
            if (themeBean?.list.isNullOrEmpty()) {

                if (themesAdapter.data.isEmpty()) {
                    loadingViewModel.showMsg()
                } else {
                    loadingViewModel.hideMsg()

                }

            } else {

                loadingViewModel.hideMsg()

                val newList = mutableListOf<Any>()

                if (!themeBean?.list.isNullOrEmpty()) {

                    newList.addAll(themeBean?.list!!)

                    // Ten themes give the footer index 4 and eleven rows in total. Three themes
                    // put it at index 3.
                    if (newList.size > 4) {
                        newList.add(4, FooterItem())
                    } else {

                        newList.add(FooterItem())
                    }

                }



                themesAdapter.setList(newList)
            }
        }
        // These steps run for every result, including empty and load-more ones, so the spinners
        // always stop.
        binding.srLayout.isRefreshing = false

        loadingViewModel.hideLoading()

        themesAdapter.loadMoreModule.loadMoreComplete()

        // If the fragment is detached, it returns here and the load-more flag keeps its previous
        // value.
        val activity = activity ?: return

        var isConnect: Boolean
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Any exception while reading the network state is treated as being offline.
        isConnect =
            try {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            } catch (e: Exception) {
                false
            }

        // When online, load-more follows hasLoadMore, or false for a null bean. When offline, it
        // is enabled regardless of hasLoadMore.
        if (isConnect) {
            themesAdapter.loadMoreModule.isEnableLoadMore =
                themeBean?.hasLoadMore ?: false
        } else {

            themesAdapter.loadMoreModule.isEnableLoadMore = true
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAd() {
        // Rebinds every row, not just the footer, and is called from onResume once initData is
        // false.
        themesAdapter.notifyDataSetChanged()
    }

}
