/*
 * Shows one IconBean, passed in the "icon" extra, inside a ChangeIconFragment under a title bar.
 * initView wires the back button, attaches the fragment and preloads ads. Back press logs an
 * event, finishes, then loads an interstitial. When that ad closes, the activity finishes if it is
 * not already finishing. onDestroy removes the fragment and clears its container before the
 * superclass runs.
 */
package com.dranetix.shortcut.shortcut.app.icons.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragment
import com.dranetix.shortcut.shortcut.app.icons.model.IconBean
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import com.dranetix.shortcut.shortcut.databinding.ActivityIconDetailBinding

import dagger.hilt.android.AndroidEntryPoint

import ads.core.AdCallback
import tracking.Analytics

@AndroidEntryPoint
class IconDetailActivity : Hilt_IconDetailActivity<ActivityIconDetailBinding>() {

    override fun getViewBinding(): ActivityIconDetailBinding = ActivityIconDetailBinding.inflate(layoutInflater)

    override val source: String
        get() = "icon_detail"

    /**
     * Kept so a fragment restored after recreation is reused instead of a second one being added.
     */
    private var mChangeIconFragment: ChangeIconFragment? = null
    /**
     * Copied from the icon in initFragment; it only decides whether the unlock reward ad is
     * preloaded.
     */
    private var isVip = false

    companion object {
        const val ICON = "icon"
    }

    fun isVip(): Boolean {
        return isVip
    }

    fun setVip(isVip: Boolean) {
        this.isVip = isVip
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // showFragment adds the fragment under its class name, so this lookup finds the instance
        // the fragment manager restored.
        if (savedInstanceState != null) {
            mChangeIconFragment =
                supportFragmentManager.findFragmentByTag(ChangeIconFragment::class.java.name) as ChangeIconFragment?
        }
        intent?.let {
            val icon = it.getParcelableExtra<IconBean>(ICON)
            // Without an icon the activity closes and no fragment is shown.
            if (icon == null) {
                finish()
                return
            }

            setVip(icon.isVip)

            if (mChangeIconFragment == null) {
                mChangeIconFragment = ChangeIconFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ChangeIconFragment.ICON, icon)
                    }
                }
            }
            showFragment(mChangeIconFragment)
        }
    }

    private fun loadInterstitialAd() {
        // The ad is shown on the activity the tracker reports as current. onBackPressed has
        // already called finish, so that may be this finishing activity. Returns silently if there
        // is no tracked activity or no interstitial manager.
        val activity = ActivityTracker.currentActivity?.get() ?: return

        val adService = AdStateHolder.instance.getManager()?.interstitial ?: return

        adService.load(activity, "detailInterstitial", object : AdCallback() {
            override fun onAdLoaded(slotId: String) {
                // Shows the ad that just loaded, then loads another for the same slot so the next
                // show has one ready.
                AdStateHolder.instance.getManager()?.interstitial?.show(activity, slotId)
                AdStateHolder.instance.getManager()?.interstitial?.load(activity, "detailInterstitial", null)
            }

            override fun onAdClosed(unitId: String) {
                // On the back-press path finish has already run, so this only acts if the activity
                // is still open.
                if (!isFinishing) {
                    try {
                        finish()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    /**
     * 预加载广告
     */
    private fun preloadAd() {
        // The reward ad is preloaded only for VIP icons; the interstitial is preloaded for every
        // icon.
        if (isVip) {
            AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(this, null)
        }
        AdStateHolder.instance.getManager()?.interstitial?.load(this, "detailInterstitial", null)
    }

    private fun showFragment(fragment: Fragment?) {
        fragment?.let {
            try {
                val transaction = supportFragmentManager.beginTransaction()
                // The tag is the class name that initFragment looks up after recreation.
                if (!fragment.isAdded) {
                    transaction.add(R.id.fragmentContainer, fragment, fragment.javaClass.name).show(fragment)
                } else {
                    transaction.show(fragment)
                }
                // Committing with state loss allowed, then executing pending transactions, applies
                // the change at once even after state is saved; any failure is swallowed.
                transaction.commitAllowingStateLoss()
                supportFragmentManager.executePendingTransactions()
            } catch (e: Exception) {
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.includeTitle.flBack.setOnClickListener { onBackPressed() }
        binding.includeTitle.tvTitle.text = getString(R.string.install)

        initFragment(savedInstanceState)

        preloadAd()
    }

    override fun onBackPressed() {
        // finish runs before the ad load, and the load completes asynchronously through the
        // callback.
        Analytics.logEvent("get_icon", "back")
        finish()
        loadInterstitialAd()
    }

    override fun onDestroy() {
        try {
            // The fragment is removed before the container's views are cleared. Each step swallows
            // its own failure, so super.onDestroy always runs.
            val transaction = supportFragmentManager.beginTransaction()
            mChangeIconFragment?.let {
                transaction.remove(it)
                transaction.commitAllowingStateLoss()
                supportFragmentManager.executePendingTransactions()
            }
        } catch (e: Exception) {
        }
        try {
            mChangeIconFragment = null
            binding.fragmentContainer.removeAllViews()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
}
