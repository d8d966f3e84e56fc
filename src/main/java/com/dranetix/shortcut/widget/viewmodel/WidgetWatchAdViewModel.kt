/*
 * Drives a rewarded ad that unlocks content. watchAd logs the click and asks the shared ad loader
 * to load an unlock reward, with UnlockAdCallback as the listener. The callback shows the ad once
 * it loads and records whether the reward was earned. When the ad closes it preloads the next one
 * and calls unlock(rewarded, false); a failure calls unlock(rewarded, true). Each callback does
 * nothing once the host activity is stopped or finishing.
 */
package com.dranetix.shortcut.widget.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import ads.mediation.RewardCallback
import com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.widget.dialog.UnlockDialogFragment
import tracking.Analytics

class WidgetWatchAdViewModel : ViewModel() {

    /**
     * Every callback casts context to BaseActivity, and watchAd only creates this class with such
     * a context.
     */
    class UnlockAdCallback(
        private val context: Context,
        private val unlock: (Boolean?, Boolean?) -> Unit,
        private val fragment: UnlockDialogFragment?
    ) : RewardCallback() {
        /**
         * Becomes true only in onReward, so closing the ad before the reward gives unlock(false,
         * false).
         */
        private var rewarded = false
        override fun onAdClosed(oid: String) {
            if (!(context as BaseActivity<*>).isStopped && !context.isFinishing) {
                // Preloads the next unlock ad with no callback attached.
                AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(
                    context,
                    null
                )
                unlock(rewarded, false)
            }
        }

        override fun onAdFailed(unitId: String) {
            if (!(context as BaseActivity<*>).isStopped && !context.isFinishing) {
                unlock(rewarded, true)
            }
        }

        override fun onAdLoaded(unitId: String) {
            if (!(context as BaseActivity<*>).isStopped && !context.isFinishing) {
                // On ThemeDetailActivity the ad is shown only when isSelectWidgets() is true;
                // otherwise unlock(false, true) is reported, the same shape as a failure.
                if (context is ThemeDetailActivity) {
                    if (context.isSelectWidgets()) {
                        AdStateHolder.instance.getManager()?.adLoader?.showAd(context, unitId)
                    } else {
                        unlock(false, true)
                    }

                } else {
                    // On any other screen the ad is shown whatever state the fragment or its
                    // dialog is in.
                    fragment?.let {
                        val dialog = it.dialog
                        if (dialog != null && dialog.isShowing) {
                            AdStateHolder.instance.getManager()?.adLoader?.showAd(
                                context,
                                unitId
                            )
                        } else {
                            AdStateHolder.instance.getManager()?.adLoader?.showAd(
                                context,
                                unitId
                            )
                        }
                    } ?: AdStateHolder.instance.getManager()?.adLoader?.showAd(
                        context,
                        unitId
                    )
                }
            }
        }

        override fun onReward(unitId: String) {
            rewarded = true
        }

    }

    fun watchAd(
        context: Context?,
        fragment: UnlockDialogFragment? = null,
        unlock: (Boolean?, Boolean?) -> Unit
    ) {
        Analytics.logEvent("unlock_ad", "click")
        // For a null context or one that is not a BaseActivity, only the analytics event is
        // logged, and unlock is never called.
        if (context is BaseActivity<*>) {
            AdStateHolder.instance.getManager()?.adLoader?.loadUnlockReward(
                context,
                UnlockAdCallback(context, unlock, fragment)
            )
        }
    }
}
