/*
 * Shows themes in a full-screen horizontal pager that wraps around, with a placeholder page at
 * each end that jumps to the matching real page. The theme list arrives as a sticky EventBus
 * ThemeBean; initView seeds paging from it and calls setData, and later pages come through the
 * adapter's load-more listener. Flows from the two view models are collected into collector
 * objects, each of which gets this activity. Page changes stop and restart the scanning animation
 * on each page, log displays and may show an interstitial ad. Tapping "get theme" opens the detail
 * screen for a cached theme, or otherwise locks swiping and starts preloading icons.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.app.themes.adapter.ThemesScrollAdapter
import com.dranetix.shortcut.shortcut.app.wallpaper.model.PreviewBean
import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import com.dranetix.shortcut.shortcut.app.themes.viewmodel.ThemesViewModel
import com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.widget.ScanningRoundView
import com.dranetix.shortcut.shortcut.databinding.ActivityPreviewBinding
import kotlinx.coroutines.launch
import ads.core.AdCallback
import tracking.Analytics
import loadmore.PreviewLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PreviewActivity : BaseActivity<ActivityPreviewBinding>() {
    /**
     * Starting page read from the POSITION extra; it is 0 when the extra or the intent is missing.
     */
    var selectPosition = 0
    /**
     * Set only while an interstitial shown from this screen is open, so a second ad cannot stack
     * on top of it.
     */
    private var showAd = false
    companion object {
        const val POSITION = "position"
    }
    var themeBean: ThemeBean? = null
    var tvGetTheme: TextView? = null

    private val viewModel: PreviewViewModel by viewModels()
    val SHOW_GUIDE = "show_guide"

    /* ---------- 配置参数 ---------- */
    private val SHOW_AD = "swipe_inter_display"
    /**
     * A percentage threshold from remote config, 20 by default. loadInterstitialAd draws from
     * 0..100, so 20 matches 20 of 101 values (0..19), about 19.8%.
     */
    private val probability: Long =
        RemoteConfigRepository.getLong(SHOW_AD, 20L)

    override fun getViewBinding(): ActivityPreviewBinding =
        ActivityPreviewBinding.inflate(layoutInflater)

    override fun isAlphaStatus(): Boolean = true
    override fun isWhiteStatus(): Boolean = false

    /**
     * One lazy instance shared by the pager, the load-more module, the click handlers and
     * onDestroy.
     */
    val adapter: ThemesScrollAdapter by lazy { ThemesScrollAdapter() }

    val themeViewModel: ThemesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the reverse animation in onBackPressed.
        overridePendingTransition(R.anim.in_right, R.anim.out_left)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Window flag failures are only printed, so setup continues without full-screen mode.
        try {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registration comes before themeBean is read below, so a pending sticky ThemeBean can be
        // stored first.
        EventBus.getDefault().register(this)

        selectPosition = intent?.getIntExtra(POSITION, 0) ?: 0

        binding.ivClose.setOnClickListener {
            onBackPressed()
        }

        initViewPager()
        themeBean?.let {
            themeBean?.list?.let {
                // Integer division gives the pages already held: 25 items give pageNum 2.
                themeViewModel.pageNum = it.size / 10
                setData(themeBean)
            }
        }
        /* 预加载插屏广告 */
        AdStateHolder.instance.getManager()?.interstitial?.load(this, "detailInterstitial", null)
    }

    override fun initObserves() {

        // 采集 themeList 数据流
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            themeViewModel.themeList.collect(ThemeDataCollector(this@PreviewActivity))
        }

        // 采集下载完成事件
        lifecycleScope.launch {
            viewModel.downloadFinished.collect(ThemeDetailCollector(this@PreviewActivity))
        }

        // 采集下载进度事件
        lifecycleScope.launch {
            viewModel.downloading.collect(DownloadProgressCollector(this@PreviewActivity))
        }

    }

    /**
     * Turns load-more off with no network or when themeBean says nothing is left. Otherwise it
     * turns load-more on only for pages away from both ends.
     */
    fun enableLoadMore(position: Int) {
        /* -------- 计算真实可加载条件 -------- */
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val net = try {
            // Any error while reading the network state counts as no network.
            cm.activeNetworkInfo
        } catch (e: Exception) {
            null
        }

        val couldLoadMore = when {
            net == null || !net.isConnected -> false          // 无网 / 未连接
            themeBean?.hasLoadMore != true   -> false          // 无数据 / 已全部返回
            else                             -> true           // 正常
        }

        if (!couldLoadMore) {
            adapter.loadMoreModule.isAutoLoadMore = false
            adapter.loadMoreModule.isEnableLoadMore = false
            return
        }

        /* -------- 仅当 position 合理时才允许加载 -------- */
        val enable = position > 1 && position < adapter.itemCount - 2
        adapter.loadMoreModule.isAutoLoadMore = enable
        adapter.loadMoreModule.isEnableLoadMore = enable
    }

    fun refreshScanningRoundView(visiblePosition: Int, open: Boolean) {
        try {
            // If the page is not bound, or the lookup throws, nothing happens, because exceptions
            // are swallowed.
            val view = adapter.getViewByPosition(visiblePosition, R.id.srView)
            if (view is ScanningRoundView) {
                if (open) {
                    val animator = view.animator
                    // Avoids restarting a scan that is already running; post defers the start
                    // until the view has been processed.
                    if (animator == null || !animator.isRunning) {
                        view.post { view.startScan() }
                    }
                } else {
                    view.restoreAnimation()
                }
            }
        } catch (e: Exception) {
        }


    }

    private var lastPosition = -1
    private fun initViewPager() {
        // Keeps one page bound on each side, so neighbours already exist when the pager wraps or
        // swipes.
        binding.themeViewPager.offscreenPageLimit = 1
        binding.themeViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.themeViewPager.isUserInputEnabled = true

        adapter.loadMoreModule.setOnLoadMoreListener {
            lifecycleScope.launch(block = PreviewActivityInitViewPagerClosure(this@PreviewActivity))
        }

        // Sets load-more so that it does not trigger before the pager is full.
        adapter.loadMoreModule.loadMoreView = PreviewLoadMoreView()
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Starts empty; items arrive only through setData.
        adapter.setList(ArrayList())
        binding.themeViewPager.adapter = adapter

        adapter.addChildClickViewIds(R.id.rlGetTheme)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view is RelativeLayout) {
                tvGetTheme = view.findViewById(R.id.tvGetTheme)
                val bundle = Bundle().apply {
                    putString("name", item.theme.name)
                }
                Analytics.instance.logEvent("get_theme", "click", bundle)
                if (item.cache) {
                    ThemeDetailActivity.start(this@PreviewActivity, item.theme)
                } else {
                    // Goes on only while the button still shows the get_theme string. Any other
                    // text makes repeated taps do nothing.
                    if (getString(R.string.get_theme) != tvGetTheme?.text) return@setOnItemChildClickListener

                    // Swiping stays locked until canScroll(true) is called.
                    canScroll(false)
                    viewModel.preloadIcons(this@PreviewActivity, item)
                }
            }
        }
    }

    /** 计划展示内插屏广告；命中概率后注册监听并 show */
    private fun loadInterstitialAd() {
        // An ad that is already showing blocks a new draw.
        if (showAd) return

        val rnd = (0..100).random()
        if (rnd < probability) {
            AdStateHolder.instance.getManager()?.interstitial?.load(this, "detailInterstitial", object : AdCallback() {
                override fun onAdLoaded(slotId: String) {
                    // Checked again when the ad loads, because the ad may be shown, or the screen
                    // stopped or finishing, by the time the load completes.
                    if (showAd || isStopped || isFinishing) return
                    showAd = true
                    AdStateHolder.instance.getManager()?.interstitial?.show(this@PreviewActivity, "detailInterstitial")
                    // Starts loading the next ad right after showing this one.
                    AdStateHolder.instance.getManager()?.interstitial?.load(this@PreviewActivity, "detailInterstitial", null)
                }

                override fun onAdClosed(unitId: String) {
                    showAd = false
                }
            })
        }
    }


    override fun onDestroy() {
        // Stops the current page's animation before the data is cleared and the adapter detached.
        refreshScanningRoundView(binding.themeViewPager.currentItem, false)
        adapter.data.clear()
        binding.themeViewPager.adapter = null
        Analytics.logEvent("theme_back", "click")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Only stores the event. initView reads it after registering.
     */
    fun onThemeBean(messageEvent: ThemeBean) {
        themeBean = messageEvent
    }


    fun showGuide() {
        decodeBoolFlag(SHOW_GUIDE, false)
        binding.apply {
            flShowGuide.visibility = View.VISIBLE
            tvGuide.visibility = View.VISIBLE
            ivGuide.visibility = View.VISIBLE
            ivClose.isClickable = false
            // Tapping the overlay hides it and re-enables the close button, which the guide
            // disabled.
            flShowGuide.setOnClickListener {
                flShowGuide.visibility = View.INVISIBLE
                tvGuide.visibility = View.INVISIBLE
                ivGuide.visibility = View.INVISIBLE
                ivClose.isClickable = true

            }
        }
    }

    override fun onBackPressed() {
        // While the guide is visible, back only hides it and does not finish the activity.
        if (binding.flShowGuide.visibility == View.VISIBLE) {
            binding.apply {
                flShowGuide.visibility = View.INVISIBLE
                tvGuide.visibility = View.INVISIBLE
                ivGuide.visibility = View.INVISIBLE
                ivClose.isClickable = true
            }
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.in_left, R.anim.out_right)
        }

    }

    /**
     * Also gates analytics and ads in onPageSelected, which check isUserInputEnabled.
     */
    fun canScroll(enable: Boolean) {
        binding.themeViewPager.isUserInputEnabled = enable
    }

    fun registerOnPageChangeCallback() {
        binding.themeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Handles wrap-around. With itemCount 7 (five real pages), position 0 jumps to 5
                // and position 6 jumps to 1.
                enableLoadMore(position)
                var jumpPosition = 0
                // Stops the animation on the page being left.
                refreshScanningRoundView(lastPosition, false)
                // lastPosition is set to a jump target before the jump, so the onPageSelected call
                // the jump causes sees no change and does not log or draw an ad again.
                if (lastPosition != position && binding.themeViewPager.isUserInputEnabled) {
                    if (position < adapter.data.size && position >= 0) {
                        val item = adapter.getItem(position)
                        val bundle = Bundle().apply {
                            putString("name", item.theme.name)
                        }
                        Analytics.instance.logEvent("theme", "display", bundle)
                    }
                    loadInterstitialAd()
                }
                // 首尾为循环占位页，滑到时跳转到对应的真实页
                if (position < 1) {
                    jumpPosition = adapter.itemCount - 2
                    lastPosition = jumpPosition
                    binding.themeViewPager.setCurrentItem(jumpPosition, false)
                } else if (position >= adapter.itemCount - 1) {
                    lastPosition = 1
                    binding.themeViewPager.setCurrentItem(1, false)
                    jumpPosition = 1
                } else {
                    lastPosition = position
                }
                // A jumpPosition of 0 means no jump happened, so the animation starts on the
                // selected page itself.
                refreshScanningRoundView(if (jumpPosition != 0) jumpPosition else position, true)
            }
        })
    }

    fun setData(bean: ThemeBean?, isLoadMore: Boolean = false) {
        // The work runs in a closure launched in lifecycleScope, so setData returns before the
        // list is updated.
        lifecycleScope.launch(block = PreviewActivitySetDataClosure(bean, this, isLoadMore))
    }

}
