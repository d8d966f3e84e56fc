/*
 * Serves a fixed list of fragments to a ViewPager and keeps only the current page resumed. A null
 * FragmentManager throws at construction. A null or too-short title list falls back to the base
 * class title.
 */
package com.dranetix.shortcut.shortcut.common.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(
        fragmentManager: FragmentManager?,
        private val mFragments: List<Fragment>,
        private val mTitles: List<String>?
) : FragmentPagerAdapter(fragmentManager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = mFragments.size

    override fun getItem(position: Int): Fragment = mFragments[position]

    override fun getPageTitle(position: Int): CharSequence? = if (mTitles != null && mTitles.size > position) mTitles[position] else super.getPageTitle(position)

}
