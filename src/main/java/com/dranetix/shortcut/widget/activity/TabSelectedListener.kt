/*
 * Implements TabLayout's tab selection callbacks with empty bodies, so selecting, leaving or
 * reselecting a tab does nothing.
 */
package com.dranetix.shortcut.widget.activity

import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
