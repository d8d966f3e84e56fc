/*
 * Shows the splash screen: it goes fullscreen, decides from the SIM or locale country whether a
 * privacy dialog must come first, and then runs a SplashViewModel load whose progress drives the
 * Lottie animation. When the load finishes, an app-open ad (cold start) or interstitial (warm
 * start) may be shown before gotoMain opens MainActivity or simply finishes. The flags
 * isAppOpenShown, isInterstitialShown and isEnterMain gate gotoMain, so it proceeds only once,
 * after any ad flag is cleared. onStop tears the load down and finishes unless an ad is showing.
 */
package com.dranetix.shortcut.shortcut.app.splash.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranetix.shortcut.shortcut.MainActivity
import com.dranetix.shortcut.shortcut.app.privacy.PrivacyDialogFragment
import com.dranetix.shortcut.shortcut.app.splash.viewmodel.SplashViewModel
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import com.dranetix.shortcut.shortcut.databinding.ActivitySplashBinding
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.Analytics
import region.CountryCodes

class SplashActivity : BaseActivity<ActivitySplashBinding>(), PrivacyDialogFragment.ResultListener {
    companion object {
        /**
         * Intent extra key; when true, gotoMain finishes this activity without starting
         * MainActivity.
         */
        const val WARM_START: String = "warm_start"

        /**
         * Both timeouts are in milliseconds and reach the view model in onPrivacyAccept before
         * load() starts it.
         */
        private const val MAX_PAGE_LOAD_DURATION = 8000L
        private const val MAX_AD_LOAD_DURATION = 8000L
    }

    private val viewModel by viewModels<SplashViewModel>()
    var isAppOpenShown: Boolean = false
    var isInterstitialShown: Boolean = false
    var isEnterMain: Boolean = false
    var warmStart: Boolean = false

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.logEvent("splash", "show")
        // A null intent or a missing extra counts as a cold start.
        warmStart = intent?.getBooleanExtra(WARM_START, false) ?: false

        try {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // Any failure while setting fullscreen flags is only printed, so the splash continues
            // with normal system bars.
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // SIM country when available, otherwise the locale's country
        val context = applicationContext.applicationContext
        val countryIso = if (context != null) {
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A null or empty SIM country falls back to the locale country. For example, SIM
                // "" with locale France gives "FR"; case does not matter because the match below
                // ignores it.
                telephonyManager.simCountryIso?.lowercase(Locale.getDefault()).takeUnless { it.isNullOrEmpty() }
                    ?: Locale.getDefault().country
            } catch (e: Exception) {
                // Errors from the telephony service, such as a missing service or failed cast,
                // also fall back to the locale country.
                Locale.getDefault().country
            }
        } else {
            Locale.getDefault().country
        }

        // Linear, case-insensitive scan of CountryCodes.countries; the first match stops the loop.
        var inArea = false
        for (country in CountryCodes.countries) {
            if (country.equals(countryIso, true)) {
                inArea = true
                break
            }
        }
        // The dialog appears only for listed countries whose "privacy_has_show" preference is
        // still false. The loading animation stays hidden until onResult continues the flow;
        // everyone else skips straight to loading.
        if (inArea && !getBoolean("privacy_has_show", false)) {
            binding.loadingLottie.visibility = View.GONE
            val fm = supportFragmentManager
            val privacyDialog = PrivacyDialogFragment()
            privacyDialog.showAllowingStateLoss(fm, "privacy_policy")
        } else {
            onPrivacyAccept()
        }
    }

    /**
     * Callback from PrivacyDialogFragment: accepting starts loading, declining closes the splash.
     */
    override fun onResult(result: Boolean) {
        if (result) {
            onPrivacyAccept()
        } else {
            finish()
        }
    }

    private fun onPrivacyAccept() {
        binding.loadingLottie.apply {
            visibility = View.VISIBLE
            // Starting at 0.01 rather than 0 makes the animation show a first frame right away.
            setProgress(0.01f)
        }

        viewModel.pageTimeoutDuration = MAX_PAGE_LOAD_DURATION
        viewModel.adTimeoutDuration = MAX_AD_LOAD_DURATION
        load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back and home key events are consumed, so the splash cannot be left by these keys while
        // loading.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    override fun initObserves() {
    }

    private fun load() {
        viewModel.setLoadListener(object : SplashViewModel.LoadListener {
            override fun onStart() {
            }

            override fun onFinished() {
                // Warm path: the interstitial is shown only if the flag is already set and the
                // placement is ready. Otherwise the flag is cleared, so onLoadCompleted reaches
                // the warmStart finish in gotoMain.
                if (warmStart) {
                    if (isInterstitialShown) {
                        if (AdStateHolder.instance.getManager()?.interstitial?.isReady("switchInterstitial") == true) {
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    AdStateHolder.instance.getManager()?.interstitial?.show(this@SplashActivity, "switchInterstitial")
                                }
                            }
                        } else {
                            isInterstitialShown = false
                        }
                    } else {
                        isInterstitialShown = false
                    }
                    onLoadCompleted()
                    return
                }

                // Cold path: with the flag set and an ad cached, the ad is shown unless the
                // activity is stopped. The onLoadCompleted call below then returns early while the
                // flag stays true. After one second, if no ad is showing, the flag is cleared and
                // onLoadCompleted runs again.
                if (isAppOpenShown) {
                    if (AdStateHolder.instance.getManager()?.appOpen?.hasCachedAd("splashAppopen") == true) {
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                if (!this@SplashActivity.isStopped) {
                                    AdStateHolder.instance.getManager()?.appOpen?.showAppOpenAd(this@SplashActivity, "splashAppopen")
                                }
                            }

                            // wait briefly before checking whether the ad is showing
                            delay(1000)
                            if (!ActivityTracker.isAdShowing()) {
                                isAppOpenShown = false
                                onLoadCompleted()
                            }
                        }
                    } else {
                        isAppOpenShown = false
                    }
                } else {
                    isAppOpenShown = false
                }

                onLoadCompleted()
            }

            override fun onProgress(finished: Long, total: Long) {
                // Converts the count to a 0–1 fraction; for example, 3 of 4 finished gives 0.75.
                val progress = finished * 1.0f / total
                binding.loadingLottie.setProgress(progress)
            }
        })
        // The listener is registered first so that no callback from start is missed.
        viewModel.start(this, warmStart)
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent("splash", "close")
    }

    override fun onStop() {
        super.onStop()
        val isAdShowing = ActivityTracker.isAdShowing()
        // A pending splash with no ad on screen is abandoned: the slot is cleared, the load
        // stopped, the tracker reset and the activity finished.
        if (ActivityTracker.isSplashPending() && !ActivityTracker.isAdShowing()) {
            ActivityTracker.setPendingSlot(null)
            ActivityTracker.attach(this@SplashActivity)
            viewModel.stop()
            ActivityTracker.reset()
            finish()
            return
        }

        // While an ad is showing, the splash stays alive so the flow can resume after the ad
        // closes.
        if (isAdShowing) {
            return
        }

        // Otherwise, leaving the screen cancels loading and finishes, unless the activity is
        // already finishing.
        if (!this.isFinishing) {
            viewModel.stop()
            finish()
            ActivityTracker.reset()
        }
    }

    fun onLoadCompleted() {
        gotoMain()
    }


    private fun gotoMain() {
        // This guard makes gotoMain a no-op after the first entry, and also while stopped,
        // finishing or waiting on an ad flag.
        if (isEnterMain || isStopped || isFinishing || isAppOpenShown || isInterstitialShown) {
            return
        }

        if (warmStart) {
            finish()
            return
        }

        // With three or more tracked activities, an intent aimed at SplashActivity without extras
        // only finishes, rather than starting another MainActivity.
        if (ActivityTracker.activities.size >= 3) {
            val isSplashInStack = intent.component?.className
                ?.contains("com.dranetix.shortcut.shortcut.app.splash.activity.SplashActivity") == true
            if (isSplashInStack) {
                val clsName = intent.component?.className
                val isHomeInStack = clsName?.contains("com.dranetix.shortcut.shortcut.MainActivity") == true
                // from home intent null
                if (!isHomeInStack && intent.extras == null) {
                    finish()
                    return
                }
            }
        }

        // The flag is set before startActivity so that any later onLoadCompleted call returns at
        // the guard.
        isEnterMain = true
        ActivityTracker.attach(this@SplashActivity)
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }
}
