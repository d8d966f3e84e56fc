/*
 * Shows a full-screen, swipeable help guide of four pages, each a GuideFragment built from a
 * string and image pair, with a row of four indicator views beneath it. start opens it on page 0
 * and logs an analytics event. initView builds the fragments and indicators, wires the ViewPager2
 * through GuidePagerAdapter, and repaints the indicators on each page change. The fragments and
 * views arrays are matched by index, so indicator i is highlighted for page i. The navigation bar
 * is hidden before super.onCreate runs, and the adapter is detached in onDestroy.
 */
package com.dranetix.shortcut.shortcut.app.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.BarHide
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.databinding.ActivityGuideBinding
import dagger.hilt.android.AndroidEntryPoint
import com.gyf.immersionbar.ImmersionBar
import tracking.Analytics

@AndroidEntryPoint
class GuideActivity : Hilt_GuideActivity<ActivityGuideBinding>(), View.OnClickListener {
    private lateinit var fragments: Array<Fragment>
    private lateinit var views: Array<View>
    private lateinit var adapter: RecyclerView.Adapter<*>

    companion object {
        private const val CURRENT_INDEX = "current_index"
        const val INDEX_ITEM_1 = 0

        fun start(activity: Activity, source: String) {
            activity.run {
                startActivity(Intent(this, GuideActivity::class.java).apply {
                    // Always 0 here, so the guide opens on the first page; initView reads this
                    // extra back with 0 as its default.
                    putExtra(CURRENT_INDEX, 0)
                })

                // The event is logged after startActivity returns, with source passed as its last
                // argument.
                Analytics.logEvent("help_icon", "click", source)
            }
        }
    }

    override fun getViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener(this)
        fragments = arrayOf(
            GuideFragment.newInstance(R.string.guide_1, R.drawable.img_guide_1),
            GuideFragment.newInstance(R.string.guide_2, R.drawable.img_guide_2),
            GuideFragment.newInstance(R.string.guide_3, R.drawable.img_guide_3),
            GuideFragment.newInstance(R.string.guide_4, R.drawable.img_guide_4)
        )

        views = arrayOf(
            binding.viewIndicatorItem1,
            binding.viewIndicatorItem2,
            binding.viewIndicatorItem3,
            binding.viewIndicatorItem4
        )

        binding.vp2Guide.run {
            // With the four pages this is 3, so every page stays attached; a single page would
            // give -1, which is ViewPager2's default limit.
            offscreenPageLimit = if (fragments.size != 1) fragments.size - 1 else -1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
        }

        var currentIndex = 0
        // A missing intent or extra leaves the index at 0.
        intent?.let { currentIndex = it.getIntExtra(CURRENT_INDEX, 0) }
        adapter = GuidePagerAdapter(this@GuideActivity, fragments).apply {
            binding.vp2Guide.adapter = this
        }

        binding.vp2Guide.currentItem = currentIndex
        binding.vp2Guide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // empty
            }

            override fun onPageSelected(position: Int) {
                // Highlights only the indicator whose index equals the selected page; for position
                // 2 the third view gets the selected shape and the other three get the unselected
                // one.
                views.forEachIndexed { index, view ->
                    view.setBackgroundResource(
                        if (index == position) R.drawable.shape_indicator_selected
                        else R.drawable.shape_indicator_unselected
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // empty
            }
        })
    }

    override fun initObserves() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }
        }
    }

    /**
     * Serves the pre-built fragment instances by position, so the item count is always the array
     * length.
     */
    class GuidePagerAdapter(fragmentActivity: FragmentActivity, private val fragments: Array<Fragment>) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception from configuring the bars is caught and ignored, so the activity still
        // goes on to super.onCreate.
        try {
            ImmersionBar.with(this).apply {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        } catch (e: Exception) {
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Detaches the adapter before the base teardown runs.
        binding.vp2Guide.adapter = null
        super.onDestroy()
    }
}
