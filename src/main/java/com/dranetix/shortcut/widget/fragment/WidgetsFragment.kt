/*
 * Hosts the widget catalogue as five tabbed pages in a ViewPager, one list page per category, and
 * reacts to newly added widgets. initView builds the pages, gives each tab a custom view and
 * decorates the photo tab. initObserves wires the tab analytics, the library button and the flow
 * of added widgets. When the view is destroyed, the child pages are removed and the list is
 * emptied, so the next initView refills it.
 */
package com.dranetix.shortcut.widget.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseFragment
import com.dranetix.shortcut.shortcut.common.utils.FileAndTabUtils
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.widget.ViewPagerAdapter
import com.dranetix.shortcut.shortcut.databinding.FragmentWidgetsBinding
import com.dranetix.shortcut.widget.activity.WidgetLibraryActivity
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.receiver.WidgetReceiver
import tracking.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WidgetsFragment : BaseFragment<FragmentWidgetsBinding>() {

    companion object {
        /**
         * Analytics names indexed by tab position; their order must match fragments and the
         * titles, since reportTabClick looks them up by tab.position.
         */
        private val PAGE_NAME = arrayOf("Clock", "Photo", "Digital Clock", "Calendar", "Daily Quote")
    }

    /**
     * One list page per category, in the same order as PAGE_NAME and the titles in initView;
     * removeFragment empties it.
     */
    val fragments: MutableList<Fragment> = mutableListOf(
        WidgetsListFragment.newInstance("clock"),
        WidgetsListFragment.newInstance("photo"),
        WidgetsListFragment.newInstance("digital_clock"),
        WidgetsListFragment.newInstance("calendar"),
        WidgetsListFragment.newInstance("daily_quote")
    )
    /**
     * The second tab, the photo category, is the only one that gets the hot icon.
     */
    val PHOTO_TAB_INDEX = 1

    private fun reportTabClick(tab: TabLayout.Tab) {
        // A tab at position 2, for instance, logs the name "Digital Clock".
        val str = PAGE_NAME[tab.position]
        val bundle = Bundle()
        bundle.putString("name", str)
        Analytics.instance.logEvent("wid_tab", "click", bundle)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setPhotoTab(position: Int, view: TextView, isSelect: Boolean) {
        // The icon is drawn left of the text at 14 by 17 dp with 5 pixels of padding; any
        // exception is swallowed so tab styling cannot crash the screen.
        if (PHOTO_TAB_INDEX == position) {
            try {
                val drawable = view.context.resources.getDrawable(R.drawable.ic_hot)
                drawable.setBounds(0, 0, ScreenUtils.dpToPx(14), ScreenUtils.dpToPx(17))
                view.compoundDrawablePadding = 5
                view.setCompoundDrawables(drawable, null, null, null)
            } catch (e: Exception) {
            }
        }
    }

    override fun initObserves() {
        binding.widgetsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Each page change walks the styled tabs again and re-applies the photo icon.
            override fun onPageSelected(position: Int) {
                with(FileAndTabUtils) { binding.widgetsTabLayout.forEachStyledTab { index, textView, isSelect ->
                    setPhotoTab(index, textView, isSelect)
                } }
            }
        })
        binding.widgetsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab also logs a click, so repeated taps are counted.
            override fun onTabReselected(tab: TabLayout.Tab) {
                reportTabClick(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                reportTabClick(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // Opens the library screen tagged with source "home_list"; does nothing while the fragment
        // is detached.
        binding.tvLibrary.setOnClickListener {
            val activity: Activity? = activity
            if (activity != null) {
                Analytics.logEvent("library", "click")
                val intent = Intent(activity, WidgetLibraryActivity::class.java)
                intent.putExtra("source", "home_list")
                activity.startActivity(intent)
            }
        }
        val widgetAddedFlow = WidgetReceiver.widgetAddedFlow()
        // Each emitted size belongs to a newly added widget, but the widget itself comes from the
        // detail dialog's shared state, so nothing happens unless that dialog has set one.
        widgetAddedFlow.onEach { size ->
            val activity = activity
            if (activity != null) {
                val widgetInfo = WidgetDetailDialog.widgetInfo
                // Photo widgets are not followed by the success screen here
                if (widgetInfo != null && "photo" != widgetInfo.category) {
                    AddSuccessActivity.start(activity, widgetInfo, size)
                    WidgetDetailDialog.closeDialog()
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun initView(bundle: Bundle?) {
        val titles = listOf(
            getString(R.string.clock),
            getString(R.string.photo),
            getString(R.string.digital_clock),
            getString(R.string.calendar),
            getString(R.string.daily_quote)
        )
        // a view made anew after onDestroyView let its pages go gets new ones
        if (fragments.isEmpty()) listOf("clock", "photo", "digital_clock", "calendar", "daily_quote")
            .mapTo(fragments) { WidgetsListFragment.newInstance(it) }
        // Fragments, titles and PAGE_NAME share one order, so position i names the same category
        // in each.
        binding.widgetsViewPager.adapter = ViewPagerAdapter(childFragmentManager, fragments, titles)
        // This must come before the custom-view loop, since it creates the tabs from the adapter's
        // titles.
        binding.widgetsTabLayout.setupWithViewPager(binding.widgetsViewPager)
        val tabLayout = binding.widgetsTabLayout
        val tabCount = tabLayout.tabCount
        // Gives every tab from index 0 to tabCount - 1 the tab_view layout; with 5 tabs, it sets
        // indices 0 to 4 and breaks once next reaches 5.
        if (tabCount > 0) {
            var i = 0
            while (true) {
                val next = i + 1
                val tabAt = tabLayout.getTabAt(i)
                tabAt?.setCustomView(R.layout.tab_view)
                if (next >= tabCount) {
                    break
                }
                i = next
            }
        }
        // Styles the tabs once for the initial state; onPageSelected repeats this on later page
        // changes.
        with(FileAndTabUtils) { tabLayout.forEachStyledTab { index, textView, isSelect ->
            setPhotoTab(index, textView, isSelect)
        } }
        val activity = activity
        if (activity != null) {
            // Starts loading the unlock reward ad when attached; a missing manager or loader turns
            // this into a no-op.
            AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, null)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWidgetsBinding {
        return FragmentWidgetsBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        // Pages are removed before super runs, while the child manager and binding are still
        // usable.
        removeFragment()
        super.onDestroyView()
    }

    /**
     * Removes every page in one commitNow transaction and swallows errors; the finally block still
     * clears the list and detaches the adapter, so initView builds fresh pages.
     */
    fun removeFragment() {
        try {
            val transaction = childFragmentManager.beginTransaction()
            val iterator = fragments.iterator()
            while (iterator.hasNext()) {
                transaction.remove(iterator.next())
            }
            transaction.commitNow()
        } catch (e: Exception) {
        } finally {
            fragments.clear()
            binding.widgetsViewPager.adapter = null
        }
    }
}
