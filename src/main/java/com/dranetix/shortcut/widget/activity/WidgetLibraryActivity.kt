/*
 * Shows a library of widgets as ViewPager pages, with one WidgetLibraryFragment for each widget
 * size. The pages are either all three sizes behind tabs, or a single size chosen by the launching
 * intent. initView reads the intent extras first, because setViewPager and the edit entry both
 * depend on size, source and appWidgetId. The fragments list is shared by the pager adapter,
 * refreshUi and removeFragment, and its indices match the page positions. For any source other
 * than "widget", an edit button is shown with a one-time guide bubble and a looping icon
 * animation; onDestroy cancels these animations before the fragments are removed.
 */
package com.dranetix.shortcut.widget.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.MainActivity
import com.dranetix.shortcut.shortcut.app.guide.HelpActivity
import com.dranetix.shortcut.shortcut.app.splash.activity.SplashActivity
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.utils.FileAndTabUtils
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.widget.ViewPagerAdapter
import com.dranetix.shortcut.shortcut.databinding.ActivityWidgetLibraryBinding
import com.dranetix.shortcut.widget.fragment.WidgetLibraryFragment
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetSize
import tracking.Analytics

/**
 * 我的小组件库：按尺寸分页展示小组件
 */
class WidgetLibraryActivity : BaseActivity<ActivityWidgetLibraryBinding>(), View.OnClickListener {
    /**
     * Page fragments in pager order; they are filled by addFragments and emptied by
     * removeFragment, after which refreshUi does nothing.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Defaults to "widget"; that value hides the edit entry, may open the splash screen, and makes
     * back open MainActivity.
     */
    var source = "widget"                   //打开来源
    /**
     * Blocks refreshUi until setViewPager or onResume clears it.
     */
    private var firstInit = true
    /**
     * -1 shows all three size pages; any other value picks one entry of WidgetSize.values() by
     * index.
     */
    var size = -1
    /**
     * Passed unchanged to every page fragment.
     */
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Loops the edit icon until cancelled; cancelAnimator clears this field before cancelling.
     */
    var lottieAnimator: ValueAnimator? = null
    var guideAnimator: ValueAnimator? = null
    companion object

    /**
     * 添加fragment
     */
    private fun addFragments(): MutableList<String> {
        // Titles are added in the same order as the fragments, so title i labels page i in the
        // adapter.
        val titles: MutableList<String> = ArrayList()
        // For example, with size -1, pages 0, 1 and 2 hold the small, medium and large fragments.
        if (size == -1) {
            fragments.add(
                WidgetLibraryFragment.newInstance(
                    WidgetSize.SMALL.ordinal,
                    source,
                    appWidgetId
                )
            )
            fragments.add(
                WidgetLibraryFragment.newInstance(
                    WidgetSize.MEDIUM.ordinal,
                    source,
                    appWidgetId
                )
            )
            fragments.add(
                WidgetLibraryFragment.newInstance(
                    WidgetSize.LARGE.ordinal,
                    source,
                    appWidgetId
                )
            )
            titles.add(getString(R.string.widget_small) + " 2*2")
            titles.add(getString(R.string.widget_medium) + " 4*2")
            titles.add(getString(R.string.widget_large) + " 4*4")
        } else {
            // For example, size 1 yields values()[1] and a single page for that size.
            val realSize = WidgetSize.values()[size]
            when (realSize) {
                WidgetSize.SMALL -> {
                    fragments.add(
                        WidgetLibraryFragment.newInstance(
                            WidgetSize.SMALL.ordinal,
                            source,
                            appWidgetId
                        )
                    )
                    titles.add(getString(R.string.widget_small) + " 2*2")
                }
                WidgetSize.MEDIUM -> {
                    fragments.add(
                        WidgetLibraryFragment.newInstance(
                            WidgetSize.MEDIUM.ordinal,
                            source,
                            appWidgetId
                        )
                    )
                    titles.add(getString(R.string.widget_medium) + " 4*2")
                }
                WidgetSize.LARGE -> {
                    fragments.add(
                        WidgetLibraryFragment.newInstance(
                            WidgetSize.LARGE.ordinal,
                            source,
                            appWidgetId
                        )
                    )
                    titles.add(getString(R.string.widget_large) + " 4*4")
                }
                else -> {}
            }
            // With only one page there is nothing to switch to, so the tab strip is hidden.
            binding.tabLayout.isVisible = false
        }
        return titles
    }

    private fun cancelAnimator() {
        // let go of it before cancelling: the end it reports then does not start it again
        lottieAnimator?.also { lottieAnimator = null }?.cancel()
        // The guide animator has no end listener, so it can simply be cancelled and then cleared.
        guideAnimator?.cancel()
        guideAnimator = null
    }


    /**
     * 编辑图标
     */
    private fun initEditEntry() {
        // When opened from "widget", there is no edit button and no guide.
        if ("widget" == source) {
            binding.editEntry.isVisible = false
            binding.tvEditGuide.isVisible = false
        } else {
            binding.editEntry.isVisible = true
            binding.editLottie.progress = 0.01f
            // Read once; the click listener below captures this local copy, so the guide is
            // dismissed only on the first click.
            var first = getBoolean("library_edit_guide", true)
            if (first) {
                binding.tvEditGuide.background.isAutoMirrored = true
                binding.tvEditGuide.isVisible = true
                startGuideAnimator()
            } else {
                binding.tvEditGuide.isVisible = false
                startLottieAnimator()
            }

            binding.editEntry.setOnClickListener {
                if (first) {
                    first = false
                    // Stores false under the key read above, so later visits skip the guide and
                    // start the icon loop directly.
                    decodeBoolFlag("library_edit_guide", false)
                    // Stops the guide bounce and any running icon loop, so the loop can be started
                    // fresh.
                    cancelAnimator()
                    binding.tvEditGuide.isVisible = false
                    startLottieAnimator()
                }
                Analytics.logEvent("theme_photo", "click")
                val widgetData = WidgetManager.createPhotoWidget(null)
                // With all sizes shown, the current page index is passed as the size; with one
                // fixed size, the intent's value is passed.
                EditWidgetActivity.start(
                    this,
                    widgetData,
                    widgetSize = if (size == -1) binding.viewPager.currentItem else size,
                    "widget_library"
                )
            }
        }
    }

    private fun startGuideAnimator() {
        // Returns early so that a second call cannot replace an animator that is still running.
        if (guideAnimator?.isRunning == true) {
            return
        }
        // The bubble slides 30 px left and back; repeatCount 2 gives three passes of 800 ms, 2.4 s
        // in total, after which it rests at 0.
        guideAnimator = ValueAnimator.ofFloat(0f, -30f, 0f)
        guideAnimator?.interpolator = LinearInterpolator()
        guideAnimator?.repeatCount = 2
        guideAnimator?.duration = 800L
        guideAnimator?.addUpdateListener { animation ->
            if (animation != null) {
                binding.tvEditGuide.translationX = animation.animatedValue as Float
            }
        }
        guideAnimator?.start()
    }

    private fun startLottieAnimator() {
        if (lottieAnimator?.isRunning == true) {
            return
        }
        // Drives the edit icon's progress from 0 to 1 over 1.1 s.
        lottieAnimator = ValueAnimator.ofFloat(0f, 1f)
        lottieAnimator?.interpolator = LinearInterpolator()
        lottieAnimator?.duration = 1100
        lottieAnimator?.addUpdateListener { animation ->
            if (animation != null) {
                binding.editLottie.progress = animation.animatedValue as Float
            }
        }
        lottieAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 播放结束后延迟1秒重播
                lottieAnimator?.startDelay = 1000L
                lottieAnimator?.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        lottieAnimator?.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras fall back to -1 (all sizes), an invalid widget id and the "widget"
        // source.
        size = intent?.getIntExtra("widgetSize", -1) ?: -1
        appWidgetId = this.intent?.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        source = this.intent?.getStringExtra("source") ?: "widget"
        // The splash screen is launched on top, yet this activity still builds its pages
        // underneath.
        if ("widget" == source && !isSubscribed()) {
            val splashIntent = Intent(this, SplashActivity::class.java)
            splashIntent.putExtra("warm_start", true)
            startActivity(splashIntent)
        }
        binding.includeTitle.tvTitle.text = getString(R.string.my_widget_library)
        binding.includeTitle.flBack.setOnClickListener(this)
        binding.includeTitle.ivHelp.setOnClickListener(this)
        // The pager is set up before the edit entry, whose click reads the pager's current page.
        setViewPager()
        initEditEntry()
        Analytics.logEvent("library", "show", source)
    }

    override fun initObserves() {}

    private fun setViewPager() {
        val titles = addFragments()
        binding.viewPager.adapter =
            ViewPagerAdapter(supportFragmentManager, fragments, titles)
        // Tabs are built from the adapter's titles; setupTabs styles them once, and styleTabs
        // restyles them on each page change.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        with(FileAndTabUtils) { binding.tabLayout.setupTabs(-1f) }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                with(FileAndTabUtils) { binding.tabLayout.styleTabs(-1f) }
                reportTabChanged(position)
                // Asks the fragment of the newly shown page to refresh itself.
                refreshUi()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
        firstInit = false
    }

    //====上报尺寸标签切换
    private fun reportTabChanged(position: Int) {
        // A local string that shadows the size field; positions outside 0 to 2 are reported as
        // "small".
        var size = "small"
        when (position) {
            0 -> size = "small"
            1 -> size = "medium"
            2 -> size = "large"
        }
        val params = Bundle()
        params.putString("size", size)
        // The event carries the source, plus the size name as a parameter.
        Analytics.instance.logEvent("library_size", "click", source, params)
    }

    override fun getViewBinding(): ActivityWidgetLibraryBinding {
        return ActivityWidgetLibraryBinding.inflate(layoutInflater)
    }

    private fun refreshUi() {
        // Skips the refresh before setup finishes, after removeFragment has emptied the list, and
        // while isStopped is true.
        if (!firstInit && fragments.isNotEmpty() && !isStopped) {
            try {
                // Relies on fragments[i] being the page at pager position i; a failed cast or a
                // bad index is swallowed.
                val fragment: WidgetLibraryFragment =
                    fragments[binding.viewPager.currentItem] as WidgetLibraryFragment
                fragment.refreshUi()
            } catch (_: Exception) {
            }
        }
    }

    override fun onBackPressed() {
        // Only the "widget" source opens MainActivity on its widgets tab before finishing.
        if ("widget" == source) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("select_tab", "widgets")
            startActivity(intent)
        }
        try {
            finish()
        } catch (_: Exception) {
        }
        Analytics.logEvent("library", "back", source)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flBack -> {
                // The back button in the title bar takes the same path as the system back.
                onBackPressed()
            }
            R.id.ivHelp -> {
                HelpActivity.show(this, "widget_library")
            }
        }
    }

    override fun onDestroy() {
        // The animators are stopped first so their listeners stop writing to the binding; the
        // fragments are then removed before the base class is destroyed.
        cancelAnimator()
        removeFragment()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the visible page whenever the activity resumes, as long as the guards in
        // refreshUi pass.
        refreshUi()
        firstInit = false
    }

    @SuppressLint("CommitTransaction")
    private fun removeFragment() {
        try {
            // All page fragments are removed in one transaction, which commitNow commits
            // synchronously.
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            for (fragment in fragments) {
                transaction.remove(fragment)
            }
            transaction.commitNow()
        } catch (_: Exception) {
        } finally {
            // Runs even if the commit throws, so the list and the adapter are released in every
            // case.
            fragments.clear()
            binding.viewPager.adapter = null
        }
    }
}
