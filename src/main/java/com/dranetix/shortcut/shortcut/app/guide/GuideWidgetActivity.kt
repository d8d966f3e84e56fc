/*
 * Shows a tabbed guide to adding a widget, with one or two method fragments paged by a ViewPager.
 * initView builds the fragment list first and then the tab labels, and both depend on the same
 * "source" extra, so the adapter gets one label per fragment. A widget_detail source yields only
 * the first method, hides rlyout and counts the visit toward a rate dialog, while any other source
 * yields both methods. Tab backgrounds change on selection, with a mirrored mapping for
 * right-to-left locales, and the fragments are removed from the fragment manager in onDestroy.
 */
package com.dranetix.shortcut.shortcut.app.guide

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.guide.fragment.MethodOneFragment
import com.dranetix.shortcut.shortcut.app.guide.fragment.MethodTwoFragment
import com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.utils.decodeBoolFlag
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.common.utils.getInt
import com.dranetix.shortcut.shortcut.common.utils.putInt
import com.dranetix.shortcut.shortcut.common.widget.ViewPagerAdapter
import com.dranetix.shortcut.shortcut.databinding.ActivityGuideWidgetBinding
import java.util.Locale

class GuideWidgetActivity : BaseActivity<ActivityGuideWidgetBinding>(), View.OnClickListener {
    private val mFragments = ArrayList<Fragment>()
    private var mMethodOneFragment: MethodOneFragment? = null
    private var mMethodTwoFragment: MethodTwoFragment? = null

    companion object {
        fun start(activity: Activity, source: String?) {
            activity.run {
                startActivity(Intent(this, GuideWidgetActivity::class.java).apply {
                    source?.let { putExtra("source", it) }
                })
            }
        }
    }

    private fun initFragment() {
        // Reuses a fragment the manager already holds under the class-name tag, as after
        // recreation, and creates a new one only when none is found.
        mMethodOneFragment =
            supportFragmentManager.findFragmentByTag(MethodOneFragment::class.java.name) as MethodOneFragment?
        if (mMethodOneFragment == null) {
            mMethodOneFragment = MethodOneFragment()
        }
        mMethodOneFragment?.let { mFragments.add(it) }
        val source = intent?.getStringExtra("source")
        // A null source also takes this branch and adds the second method.
        if ("widget_detail" != source) {

            mMethodTwoFragment =
                supportFragmentManager.findFragmentByTag(MethodTwoFragment::class.java.name) as MethodTwoFragment?
            if (mMethodTwoFragment == null) {
                mMethodTwoFragment = MethodTwoFragment()
            }
            mMethodTwoFragment?.let { mFragments.add(it) }
        }
    }


    /**
     * Picks the drawable from the tab's position and selection state: one position gets the
     * first-style pair, the other gets the second-style pair, and any further position gets a null
     * background.
     */
    private fun setBackground(tab: TabLayout.Tab, isSelected: Boolean) {
        val pos = tab.position
        // In right-to-left layouts the tab order is mirrored
        val drawable: Drawable? = when (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            // 1 is ViewCompat.LAYOUT_DIRECTION_RTL. Here (pos + 1) % 2 swaps the pairs: tab 0
            // gives 1 and gets the second-style drawables, while tab 1 gives 0 and gets the
            // first-style ones.
            1 -> {
                when ((pos + 1) % 2) {
                    0 -> {
                        if (isSelected) {
                            getDrawable(R.drawable.tab_background_checked)
                        } else {
                            getDrawable(R.drawable.tab_unchecked_first)
                        }
                    }
                    1 -> {
                        if (isSelected) {
                            getDrawable(R.drawable.tab_background_checked_second)
                        } else {
                            getDrawable(R.drawable.tab_unchecked_second)
                        }
                    }
                    else -> null
                }
            }
            else -> {
                when (pos) {
                    0 -> {
                        if (isSelected) {
                            getDrawable(R.drawable.tab_background_checked)
                        } else {
                            getDrawable(R.drawable.tab_unchecked_first)
                        }
                    }
                    1 -> {
                        if (isSelected) {
                            getDrawable(R.drawable.tab_background_checked_second)
                        } else {
                            getDrawable(R.drawable.tab_unchecked_second)
                        }
                    }
                    else -> null
                }
            }
        }
        // A null drawable clears the tab's background.
        ViewCompat.setBackground(tab.view, drawable)
    }

    private fun setViewPager() {
        val tabLabels = ArrayList<String>()
        val source = intent?.getStringExtra("source")

        if ("widget_detail" == source) {
            binding.rlyout.visibility = View.GONE
            tabLabels.add(getString(R.string.first_method))
            // Increments a stored counter on each widget_detail visit. On the second visit it
            // reaches 2, and if show_rate_guide reads false the rate dialog opens and
            // decodeBoolFlag is called with that key and true.
            putInt("widget_save_success", getInt("widget_save_success", 0) + 1)
            if (getInt("widget_save_success", 0) >= 2 && !getBoolean("show_rate_guide", false)) {
                RateDialogFragment().apply {
                    showDialog(supportFragmentManager, "rate")
                }
                decodeBoolFlag("show_rate_guide", true)
            }
        } else {
            tabLabels.add(getString(R.string.first_method))
            tabLabels.add(getString(R.string.second_method))
        }
        // The labels list matches mFragments in size because both branch on the same source value.
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, mFragments, tabLabels)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setBackground(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                setBackground(tab, true)
            }
        })
        // setupWithViewPager had already selected tab 0 before the listener above was added, so
        // its selected background is set here by hand.
        binding.tabLayout.getTabAt(0)?.let {
            setBackground(it, true)
        }

    }

    override fun getViewBinding() = ActivityGuideWidgetBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // initFragment must run first, because setViewPager hands mFragments to the adapter.
        initFragment()
        setViewPager()
        binding.flBack.setOnClickListener(this)

    }

    override fun initObserves() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flBack -> {
                onBackPressed()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. commitNow can throw, for example once state has been saved,
        // and any exception is ignored, so the finally block still clears the list and detaches
        // the adapter.
        try {
            supportFragmentManager.beginTransaction().apply {
                mFragments.forEach {
                    remove(it)
                }
                commitNow()
            }
        } catch (e: Exception) {

        } finally {
            mMethodOneFragment = null
            mFragments.clear()
            binding.viewPager.adapter = null
        }

    }

}
