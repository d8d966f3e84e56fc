/*
 * Turns rewarded-ad events into one Boolean callback. onReward records that the reward was earned,
 * and onAdClosed or onAdFailed passes that record to listener. onAdLoaded shows the ad, except in
 * a ThemeDetailActivity where isSelectWallpaper() is false; there it reports false and shows
 * nothing. Every handler except onReward does nothing once the activity is stopped or finishing.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.viewmodel

import android.app.Activity
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import ads.mediation.RewardCallback

class AdUnlockListener(
    private val activity: Activity,
    private val listener: (Boolean) -> Unit
) : RewardCallback() {

    /**
     * Starts false and only onReward sets it true. Nothing here resets it, so a reused instance
     * keeps reporting true.
     */
    var rewarded = false

    override fun onAdClosed(oid: String) {
        // Precondition: activity must be a BaseActivity, or this cast throws ClassCastException.
        if ((activity as BaseActivity<*>).isStopped || activity.isFinishing) return

        listener(rewarded)

        // After reporting, this asks for the next unlock reward to be loaded. The safe-call chain
        // skips it when there is no manager or loader.
        AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(activity, null)
    }

    override fun onAdFailed(unitId: String) {
        if ((activity as BaseActivity<*>).isStopped || activity.isFinishing) return
        listener(rewarded)
    }

    override fun onAdLoaded(unitId: String) {
        if ((activity as BaseActivity<*>).isStopped || activity.isFinishing) return

        if (activity is ThemeDetailActivity) {
            if (activity.isSelectWallpaper()) {
                AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
            } else {
                // Reports no reward without showing the loaded ad.
                listener(false)
            }
        } else {
            AdStateHolder.instance.getManager()?.adLoader?.showAd(activity, unitId)
        }
    }

    override fun onReward(unitId: String) {
        rewarded = true
    }
}
