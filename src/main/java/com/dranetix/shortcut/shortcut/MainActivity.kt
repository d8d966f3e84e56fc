package com.dranetix.shortcut.shortcut

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.guide.HelpActivity
import com.dranetix.shortcut.shortcut.app.icons.fragment.IconsFragment
import com.dranetix.shortcut.shortcut.app.setting.SettingFragment
import com.dranetix.shortcut.shortcut.app.themes.fragment.ThemesFragment
import com.dranetix.shortcut.shortcut.common.subscribe.observeSubscriptionState
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import com.dranetix.shortcut.shortcut.databinding.ActivityMainBinding
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.fragment.WidgetsFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import billing.SkuConfig
import tracking.Analytics

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(), View.OnClickListener {

    companion object {
        const val SELECT_TAB = "select_tab"
        const val THEMES = "themes"
        const val ICONS = "icons"
        const val WIDGETS = "widgets"
        const val SETTING = "setting"
    }

    private var mThemesFragment: ThemesFragment? = null
    private var mIconsFragment: IconsFragment? = null
    private var mWidgetsFragment: WidgetsFragment? = null
    private var mSettingFragment: SettingFragment? = null

    private fun initFragment(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            mThemesFragment = supportFragmentManager.findFragmentByTag(ThemesFragment::class.java.name) as ThemesFragment?
            mIconsFragment = supportFragmentManager.findFragmentByTag(IconsFragment::class.java.name) as IconsFragment?
            mWidgetsFragment = supportFragmentManager.findFragmentByTag(WidgetsFragment::class.java.name) as WidgetsFragment?
            mSettingFragment = supportFragmentManager.findFragmentByTag(SettingFragment::class.java.name) as SettingFragment?
        }
        if (mThemesFragment == null) {
            mThemesFragment = ThemesFragment()
        }
        if (mIconsFragment == null) {
            mIconsFragment = IconsFragment()
        }
        if (mWidgetsFragment == null) {
            mWidgetsFragment = WidgetsFragment()
        }
        if (mSettingFragment == null) {
            mSettingFragment = SettingFragment()
        }

        val selectTab = intent?.getStringExtra(SELECT_TAB) ?: THEMES
        when (selectTab) {
            THEMES -> swtichFragment(THEMES)
            ICONS -> swtichFragment(ICONS)
            WIDGETS -> swtichFragment(WIDGETS)
            SETTING -> swtichFragment(SETTING)
        }
    }

    private fun initNavigation() {
        binding.navigationThemes.setOnClickListener(this)
        binding.navigationIcons.setOnClickListener(this)
        binding.navigationWidgets.setOnClickListener(this)
        binding.navigationSetting.setOnClickListener(this)
    }

    @SuppressLint("CommitTransaction")
    private fun removeFragment() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            mThemesFragment?.let {
                transaction.remove(it)
            }
            mIconsFragment?.let {
                transaction.remove(it)
            }
            mSettingFragment?.let {
                transaction.remove(it)
            }
            mWidgetsFragment?.let {
                mWidgetsFragment?.removeFragment()
                transaction.remove(it)
            }
            transaction.commitNow()
        } catch (e: Exception) {
        } finally {
            mThemesFragment = null
            mIconsFragment = null
            mSettingFragment = null
            mWidgetsFragment = null
        }
    }

    private fun showFragment(fragment: Fragment, hideFragments: List<Fragment>?) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(R.id.fragmentContainer, fragment, fragment.javaClass.name).show(fragment)
            }

            hideFragments?.let {
                if (it.isNotEmpty()) {
                   for (mFragment in it) {
                       transaction.hide(mFragment)
                   }
                   transaction.commitAllowingStateLoss()
                   supportFragmentManager.executePendingTransactions()
                }
            }
        } catch (e: Exception) {}
    }

    private fun swtichFragment(select : String) {
        when(select) {
            THEMES -> {
                val currentFragment = mThemesFragment ?: return
                binding.llTitle.visibility = View.VISIBLE
                binding.navigationThemes.isSelected = true
                binding.navigationIcons.isSelected = false
                binding.navigationWidgets.isSelected = false
                binding.navigationSetting.isSelected = false

                val hideFragments : MutableList<Fragment> = ArrayList()
                mIconsFragment?.let {
                    hideFragments.add(it)
                }
                mWidgetsFragment?.let {
                    hideFragments.add(it)
                }
                mSettingFragment?.let {
                    hideFragments.add(it)
                }
                Analytics.logEvent("Theme", "show")
                showFragment(currentFragment, hideFragments)
            }

            ICONS -> {
                val currentFragment = mIconsFragment ?: return
                Analytics.logEvent("Icon", "show")
                binding.llTitle.visibility = View.VISIBLE
                binding.navigationThemes.isSelected = false
                binding.navigationIcons.isSelected = true
                binding.navigationWidgets.isSelected = false
                binding.navigationSetting.isSelected = false

                val hideFragments: MutableList<Fragment> = java.util.ArrayList()
                mThemesFragment?.let {
                    hideFragments.add(it)
                }
                mWidgetsFragment?.let {
                    hideFragments.add(it)
                }
                mSettingFragment?.let {
                    hideFragments.add(it)
                }
                showFragment(currentFragment, hideFragments)
            }

            WIDGETS -> {
                val currentFragment = mWidgetsFragment ?: return
                binding.llTitle.visibility = View.VISIBLE
                binding.navigationThemes.isSelected = false
                binding.navigationIcons.isSelected = false
                binding.navigationWidgets.isSelected = true
                binding.navigationSetting.isSelected = false
                val hideFragments: MutableList<Fragment> = java.util.ArrayList()
                mThemesFragment?.let {
                    hideFragments.add(it)
                }
                mIconsFragment?.let {
                    hideFragments.add(it)
                }
                mSettingFragment?.let {
                    hideFragments.add(it)
                }
                Analytics.logEvent("Widget","show")
                showFragment(currentFragment, hideFragments)
            }

            SETTING -> {
                val currentFragment = mSettingFragment ?: return
                binding.llTitle.visibility = View.GONE
                binding.navigationThemes.isSelected = false
                binding.navigationIcons.isSelected = false
                binding.navigationWidgets.isSelected = false
                binding.navigationSetting.isSelected = true
                val hideFragments: MutableList<Fragment> = java.util.ArrayList()
                mIconsFragment?.let {
                    hideFragments.add(it)
                }
                mWidgetsFragment?.let {
                    hideFragments.add(it)
                }
                mThemesFragment?.let {
                    hideFragments.add(it)
                }
                showFragment(currentFragment, hideFragments)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val iterator  = ActivityTracker.activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        ActivityTracker.activities.clear()
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.logEvent("home", "enter")
        Analytics.logEvent("subs_entry", "show")
        initNavigation()
        initFragment(savedInstanceState)
        binding.ivHelp.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.navigationThemes -> {
                Analytics.logEvent("Theme", "click")
                swtichFragment(THEMES)
            }

            R.id.navigationIcons -> {
                Analytics.logEvent("Icon", "click")
                swtichFragment(ICONS)
            }

            R.id.navigationWidgets -> {
                Analytics.logEvent("Widget", "click")
                swtichFragment(WIDGETS)
            }

            R.id.navigationSetting -> {
                Analytics.logEvent("Setting", "click")
                swtichFragment(SETTING)
            }

            R.id.ivHelp -> {
                HelpActivity.show(this, "home_list")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeFragment()
        WidgetDetailDialog.release()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // 在主线程空闲时执行
        Looper.myQueue().addIdleHandler {
            // 初始化 Billing SDK
            initBillingSdk()
            // 监听订阅状态数据（使用协程管理）
            lifecycleScope.launch {
                observeSubscriptionState(SkuConfig.subsSkuIds)
            }
            // 返回 false 表示这是一个一次性操作
            // 如果返回 true，IdleHandler 会在主线程空闲时多次执行
            false
        }

    }

    private fun initBillingSdk() {
    }

    override fun onResume() {
        super.onResume()
    }

    override val source = "home"

}
