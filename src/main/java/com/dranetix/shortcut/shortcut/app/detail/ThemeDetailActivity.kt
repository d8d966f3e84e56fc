/*
 * Shows one theme across three swipeable tabs (wallpapers, icons and widgets), each a fragment
 * handed the Theme parcel from the launching intent. initView builds or recovers the fragments,
 * then wires them into the ViewPager with titles in the same order, so index 0, 1 and 2 mean
 * wallpaper, icons and widgets throughout the class. Page changes restyle the tabs and log a show
 * event per page. A widget-added flow, collected in the lifecycle scope, opens a success screen
 * for the widget the dialog last held. onDestroy removes the fragments and clears every reference
 * before the base teardown.
 */
package com.dranetix.shortcut.shortcut.app.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragment
import com.dranetix.shortcut.shortcut.app.themes.model.Theme
import com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.FileAndTabUtils
import com.dranetix.shortcut.shortcut.common.widget.ViewPagerAdapter
import com.dranetix.shortcut.shortcut.databinding.ActivityThemeDetailBinding
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.fragment.ThemeDetailWidgetFragment
import com.dranetix.shortcut.widget.receiver.WidgetReceiver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tracking.Analytics

@AndroidEntryPoint
class ThemeDetailActivity : Hilt_ThemeDetailActivity<ActivityThemeDetailBinding>() {
    /**
     * Kept so restored instances can be reused; null until initFragment finds or creates them.
     */
    private var mWallpaperFragment: WallpaperFragment? = null
    private var mChangeIconFragment: ChangeIconFragment? = null
    private var mWidgetFragment: ThemeDetailWidgetFragment? = null
    /**
     * Adapter pages in insertion order; must line up with initTitles and the isSelect index
     * checks.
     */
    private val fragments = ArrayList<Fragment>()

    companion object {

        private const val THEME = "theme"

        // The theme travels as a parcelable extra under THEME; the activity finishes itself if it
        // is missing.
        fun start(context: Activity, theme: Theme) {
            val intent = Intent(context, ThemeDetailActivity::class.java)
            intent.putExtra(THEME, theme)
            context.startActivity(intent)
        }
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // After recreation the fragment manager may already hold the old fragments, so they are
        // looked up by their class-name tags instead of being created twice.
        if (savedInstanceState != null) {
            mChangeIconFragment = supportFragmentManager.findFragmentByTag(ChangeIconFragment::class.java.name) as? ChangeIconFragment
            mWallpaperFragment = supportFragmentManager.findFragmentByTag(WallpaperFragment::class.java.name) as? WallpaperFragment
            mWidgetFragment = supportFragmentManager.findFragmentByTag(ThemeDetailWidgetFragment::class.java.name) as? ThemeDetailWidgetFragment
        }
        intent?.apply {
            val model = getParcelableExtra<Theme>(THEME)
            if (model == null) {
                // The return leaves initFragment, not only the apply block, because apply is
                // inline; fragments stays empty.
                finish()
                return
            }

            // Only VIP themes warm up the unlock reward ad; a null manager skips it through the
            // safe calls.
            if (model.isVip) {
                preloadRewardAd()
            }

            if (mChangeIconFragment == null) {
                mChangeIconFragment = ChangeIconFragment()
                val bundle = Bundle()
                bundle.putParcelable(ChangeIconFragment.THEME, model)
                mChangeIconFragment?.arguments = bundle
            }

            if (mWallpaperFragment == null) {
                mWallpaperFragment = WallpaperFragment()
                val bundle = Bundle()
                bundle.putParcelable(WallpaperFragment.THEME, model)
                mWallpaperFragment?.arguments = bundle
            }

            if (mWidgetFragment == null) {
                mWidgetFragment = ThemeDetailWidgetFragment()
                val bundle = Bundle()
                bundle.putParcelable(ThemeDetailWidgetFragment.THEME, model)
                mWidgetFragment?.arguments = bundle
            }
            // Wallpaper first, icons second, widgets third: the order the titles and
            // reportTabChanged assume.
            mWallpaperFragment?.let {
                fragments.add(it)
            }
            mChangeIconFragment?.let {
                fragments.add(it)
            }

            mWidgetFragment?.let {
                fragments.add(it)
            }
        }

    }

    private fun initTitles(): List<String> {
        return mutableListOf<String>().apply {
            add(getString(R.string.wallpapers))
            add(getString(R.string.icons))
            add(getString(R.string.widgets))
        }
    }

    private fun preloadRewardAd() {
        AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(this, null)
    }

    override fun getViewBinding(): ActivityThemeDetailBinding {
        return ActivityThemeDetailBinding.inflate(layoutInflater)
    }


    private fun removeFragment() {
        // Exceptions from the removal are dropped; the finally block still nulls the fields,
        // empties the list and detaches the adapter.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            fragments.forEach {
                transaction.remove(it)
            }
            transaction.commitNow()
        } catch (e: Exception) {
        } finally {
            mChangeIconFragment = null
            mWallpaperFragment = null
            mWidgetFragment = null
            fragments.clear()
            binding.viewPager.adapter = null
        }
    }

    private fun setViewPager() {
        val titles = initTitles()
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        with(FileAndTabUtils) { binding.tabLayout.setupTabs(15f) }
        // The listener added below fires only on later page changes, so the first page's event is
        // logged here by hand.
        reportTabChanged(0)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                with(FileAndTabUtils) { binding.tabLayout.styleTabs(15f) }
                reportTabChanged(position)
            }

        })
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
    }

    /**
     * Position 1 and any unexpected index fall to the icon event; e.g. 2 logs get_widget, 5 logs
     * get_icon.
     */
    private fun reportTabChanged(position: Int) {
        when (position) {
            0 -> {
                Analytics.logEvent("wallpaper", "show")
            }

            2 -> {
                Analytics.logEvent("get_widget", "show")
            }

            else -> {
                Analytics.logEvent("get_icon", "show")
            }
        }
    }

    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

    }

    override fun initObserves() {
        super.initObserves()
        // Each added-widget event is matched with the widget the dialog stored; photo widgets and
        // a null widget are ignored here, otherwise the success screen opens and the dialog is
        // closed.
        WidgetReceiver.widgetAddedFlow().onEach {
            if (WidgetDetailDialog.widgetInfo != null && WidgetDetailDialog.widgetInfo?.category != "photo") {
                AddSuccessActivity.start(this, WidgetDetailDialog.widgetInfo!!, it)
                WidgetDetailDialog.closeDialog()
            }
        }.launchIn(lifecycleScope)
    }
    override fun initView(savedInstanceState: Bundle?) {
        binding.includeTitle.flBack.setOnClickListener { finish() }
        binding.includeTitle.tvTitle.text = getString(R.string.install)
        // Must precede setViewPager, which reads the fragments list this fills.
        initFragment(savedInstanceState)
        setViewPager()
    }

    override fun onDestroy() {
        // Fragments are removed and references cleared before the base teardown runs.
        removeFragment()
        super.onDestroy()
        Analytics.logEvent("get_icon", "back")
    }

    override val source = "theme_detail"

    /**
     * Index checks rely on the fragment order set in initFragment: 0 wallpaper, 1 icons, 2
     * widgets.
     */
    public fun isSelectWallpaper(): Boolean {
        return binding.viewPager.currentItem == 0
    }

    public fun isSelectIcons(): Boolean {
        return binding.viewPager.currentItem == 1
    }

    public fun isSelectWidgets(): Boolean {
        return binding.viewPager.currentItem == 2
    }
}
