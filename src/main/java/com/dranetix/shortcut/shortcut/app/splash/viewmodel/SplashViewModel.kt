/*
 * Drives a timed splash progress bar while the ViewModel loads either an app-open or an
 * interstitial ad and fetches remote config. start() resets the counters, starts the ad load and
 * posts loadingPBRunnable on the main looper, which ticks every 10 ms and reports progress through
 * LoadListener. Ad callbacks, or the ad wait running past adTimeoutDuration, switch the bar to a
 * faster step. When the shown progress reaches pageTimeoutDuration, the listener is finished and
 * stop() cancels the handler. Set both durations and the listener before calling start().
 */
package com.dranetix.shortcut.shortcut.app.splash.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranetix.shortcut.shortcut.app.splash.activity.SplashActivity
import com.dranetix.shortcut.shortcut.common.ad.AdStateHolder
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.core.AdCallback
import tracking.Analytics

class SplashViewModel : ViewModel() {

    /**
     * 进度监听
     */
    interface LoadListener {
        fun onFinished()
        fun onProgress(elapsed: Long, duration: Long)
        fun onStart()
    }

    // 广告加载是否结束
    private var adLoadCompleted = false

    // 预设进度条时长
    var pageTimeoutDuration = 0L

    // 广告加载时长
    var adTimeoutDuration = 0L

    // 真实流逝时间
    private var realElapsed = 0L

    // 效果流逝时间
    private var effectElapsed = 0L

    /**
     * Clock reading from the previous tick, used to measure each tick's real delta; start() seeds
     * it.
     */
    private var lastTime = 0L

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Checked by the runnable, onTimeout and onDataLoadCompleted; stop() sets it and start()
     * clears it.
     */
    private var stopped = false

    // 第一步的时候为匀速，可控的根据监听快进
    private var step = INIT_STEP

    // 监听
    private var loadListener: LoadListener? = null

    private val loadingPBRunnable = object : Runnable {
        override fun run() {
            if (stopped) return

            val now = SystemClock.elapsedRealtime()
            // The delta is measured from the clock instead of assuming 10 ms, so late handler
            // ticks still count their full time.
            val delta = now - lastTime
            lastTime = now

            // 记录真实流逝时间
            realElapsed += delta

            // Once preloading is done, every real millisecond advances the bar by 8; a 10 ms tick
            // then adds 80 ms of shown progress.
            if (isPreloadCompleted()) {
                step = FAST_STEP
            }

            // 更新效果流逝时间
            effectElapsed += delta * step

            // 回调UI更新
            loadListener?.onProgress(effectElapsed, pageTimeoutDuration)

            // With pageTimeoutDuration 3000, after 1000 real ms at step 1 the effect is 1000;
            // switching to step 8 covers the remaining 2000 in about 250 real ms before onTimeout
            // fires.
            if (effectElapsed < pageTimeoutDuration) {
                handler.postDelayed(this, LOADING_PB_PERIOD)
            } else {
                onTimeout()
            }
        }
    }

    companion object {
        const val LOADING_PB_PERIOD = 10L
        const val INIT_STEP = 1
        const val FAST_STEP = 8
    }

    fun setLoadListener(listener: LoadListener) {
        loadListener = listener
    }

    /**
     * Called from ad callbacks; it only speeds up the bar, and finishing is still left to the
     * runnable reaching the page duration.
     */
    private fun checkIfLoadCompleted() {
        if (!isPreloadCompleted()) {
            return
        }
        onDataLoadCompleted()
    }

    /**
     * 初始化RemoteConfig
     */
    private suspend fun initNecessary() {
        withContext(Dispatchers.IO) {
            RemoteConfigRepository.fetchAndActivate()
        }
    }
    /**
     * 初始化RemoteConfig
     */
    private fun initRemoteConfig() {
    	// Nothing is fetched when ActivityTracker.shouldSkip() returns true.
    	if (ActivityTracker.shouldSkip()) return
        // The fetch runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            initNecessary()
        }
    }

    /**
     * 加载App Open廣告
     */
    private fun loadAppOpenAd(activity: SplashActivity) {
        // If there is no manager or no appOpen loader, no callback ever fires and only the
        // adTimeoutDuration check can speed up the bar.
        AdStateHolder.instance.getManager()?.appOpen?.let {

            val appOpenListener = object : AdCallback() {
                // Closing the ad finishes the splash right away through the listener, without
                // waiting for the bar to fill.
                override fun onAdClosed(unitId: String) {
                    adLoadCompleted = true
                    activity.isAppOpenShown = false
                    loadListener?.onFinished()
                }

                override fun onAdFailed(unitId: String) {
                    adLoadCompleted = true
                    checkIfLoadCompleted()
                }

                // A load that arrives after the activity has entered main is ignored, so
                // adLoadCompleted stays false unless the timeout passes.
                override fun onAdLoaded(unitId: String) {
                    if (!activity.isEnterMain) {
                        activity.isAppOpenShown = true
                        adLoadCompleted = true
                        checkIfLoadCompleted()
                    }
                }

                override fun onAdClicked(unitId: String) {
                }

                override fun onAdShown(unitId: String) {
                }
            }
            Analytics.debug("sdk loadAppOpenAd splashAppopen")
            // A missing or disabled slot config, or a disabled source registry, is reported as a
            // failure so the bar still speeds up.
            if (it.slotConfig != null &&
                it.slotConfig!!.isEnabled &&
                !it.sourceRegistry.isDisabled()
            ) {

                val slot = it.slotConfig!!.getSlot("splashAppopen")
                if (slot == null || slot.slotUnits.isNullOrEmpty()) {
                    Analytics.debug("sdk slotUnit is null")
                    appOpenListener.onAdFailed("splashAppopen")
                    return
                }
                val slotIndex: Int = it.slotConfig!!.nextLevel(slot, -1)
                //加载广告
                it.loadSlot(slot, slotIndex, appOpenListener)
            } else {
                Analytics.debug("sdk mSlots null")
                appOpenListener.onAdFailed("splashAppopen")
            }
        }
    }

    /**
     * 加载插屏廣告
     */
    private fun loadInterstitialAd(activity: SplashActivity) {
        AdStateHolder.instance.getManager()?.interstitial?.let { loader ->
            val interstitialListener = object : AdCallback() {
                override fun onAdClosed(unitId: String) {
                    adLoadCompleted = true
                    activity.isInterstitialShown = false
                    loadListener?.onFinished()
                }

                override fun onAdFailed(unitId: String) {
                    adLoadCompleted = true
                    activity.isInterstitialShown = false
                    checkIfLoadCompleted()
                }

                override fun onAdLoaded(slotId: String) {
                    if (!activity.isEnterMain) {
                        adLoadCompleted = true
                        activity.isInterstitialShown = true
                        checkIfLoadCompleted()
                    }
                }
            }
            loader.load(activity, "switchInterstitial", interstitialListener)
        }
    }

    /**
     * This compares real elapsed time, not the boosted effect time, so the fast step never
     * shortens the ad wait.
     */
    private fun isAdLoadCompletedOrTimeout(): Boolean {
        return adLoadCompleted || realElapsed > adTimeoutDuration
    }

    private fun isPreloadCompleted(): Boolean {
        return isAdLoadCompletedOrTimeout()
    }

    private fun onDataLoadCompleted() {
        if (stopped) return
        step = FAST_STEP
    }

    private fun onTimeout() {
        if (stopped) return
        loadListener?.onFinished()
        stop()
    }

    fun start(activity: SplashActivity, interstitial: Boolean = false) {
        initRemoteConfig()

        // A zero page duration, or a preload that already counts as complete, finishes at once.
        // Note that start() does not reset adLoadCompleted.
        if (pageTimeoutDuration > 0 && !isPreloadCompleted()) {
            lastTime = SystemClock.elapsedRealtime()
            realElapsed = 0L
            effectElapsed = 0L
            step = INIT_STEP
            stopped = false
            loadListener?.onStart()
            if(interstitial) {
                loadInterstitialAd(activity)
            }else{
                loadAppOpenAd(activity)
            }
            handler.postDelayed(loadingPBRunnable, LOADING_PB_PERIOD)
        } else {
            // If stop() has already run, onTimeout returns early and the listener is not notified.
            onTimeout()
        }
    }

    fun stop() {
        if (stopped) return
        stopped = true
        // Passing null removes every pending post on this handler, including the progress
        // runnable.
        handler.removeCallbacksAndMessages(null)
    }
}
