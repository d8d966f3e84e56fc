/*
 * Shows a help screen that lists two guide entries in a RecyclerView. Tapping an entry runs the
 * lambda stored in its Settings item: one opens the icon guide and passes on the source this
 * screen was launched with, the other opens the widget guide and logs an event. show() logs the
 * launch and puts the source into the intent, and initView reads it back.
 */
package com.dranetix.shortcut.shortcut.app.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.app.setting.Settings
import com.dranetix.shortcut.shortcut.app.setting.SettingsAdapter
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.widget.WrapperLinearLayoutManager
import com.dranetix.shortcut.shortcut.databinding.ActivityHelpBinding
import tracking.Analytics

class HelpActivity : BaseActivity<ActivityHelpBinding>() {

    private val settingsAdapter: SettingsAdapter by lazy {
        SettingsAdapter()
    }
    /**
     * Stays "home_list" when the launching intent has no "source" extra. The value is forwarded to
     * GuideActivity.
     */
    var source = "home_list"
    override fun getViewBinding(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        source = intent?.getStringExtra("source") ?: "home_list"
        binding.rvSettings.layoutManager =
            WrapperLinearLayoutManager(ShortCutApplication.context)
        settingsAdapter.setList(
            listOf(
                Settings(R.string.how_to_get_app_icons, {
                    GuideActivity.start(this, source)
                }),
                Settings(R.string.how_to_get_widgets, {
                    GuideWidgetActivity.start(this@HelpActivity, null)
                    Analytics.logEvent("help_widget", "click")
                })
            )
        )
        // The handler casts the clicked view's tag to Settings, so it relies on each item view
        // carrying its Settings as the tag. A null action is skipped.
        settingsAdapter.setOnItemClickListener { _, view, _ ->
            (view.tag as Settings).action?.invoke()
        }
        binding.rvSettings.adapter = settingsAdapter
        binding.flBack.setOnClickListener {
            onBackPressed()
        }

    }

    override fun initObserves() {

    }

    override fun onDestroy() {
        // Clears the adapter before destruction so the RecyclerView no longer references it or its
        // item views.
        binding.rvSettings.adapter = null
        super.onDestroy()
    }

    companion object {
        /**
         * The same source string is logged and carried as the "source" extra that initView reads.
         */
        fun show(activity: Activity, source: String) {
            Analytics.logEvent("help", "show", source)
            Intent(activity, HelpActivity::class.java).apply {
                putExtra("source", source)
                activity.startActivity(this)
            }
        }
    }
}
