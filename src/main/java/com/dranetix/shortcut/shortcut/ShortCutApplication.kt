package com.dranetix.shortcut.shortcut

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.dranetix.shortcut.shortcut.app.splash.activity.SplashActivity
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import com.dranetix.shortcut.shortcut.common.utils.FinalizerWatchdogExceptionHandler
import com.dranetix.shortcut.shortcut.common.utils.WindowSessionProxyHandler
import com.dranetix.shortcut.widget.receiver.WidgetReceiver
import com.tencent.mmkv.MMKV
import adslot.AdConfig
import com.dranetix.shortcut.shortcut.common.ad.AdConfigLoader
import dagger.hilt.android.HiltAndroidApp
import java.lang.reflect.Proxy
import com.dranetix.shortcut.widget.receiver.WidgetReceiverHolder

@HiltAndroidApp
class ShortCutApplication : Hilt_ShortCutApplication(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Set first in onCreate. Reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

    // Activities started and not stopped; the app is in the background at 0
    private var startedCount = 0
    private var wasInBackground = false

    override fun onCreate() {
        super.onCreate()
        context = this
        MMKV.initialize(this)
        AdConfig.getInstance().init(this, AdConfigLoader())
        // Chains onto the default handler installed before this one, which is passed in as is.
        Thread.setDefaultUncaughtExceptionHandler(
            FinalizerWatchdogExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
        )
        proxyWindowSession()
        registerActivityLifecycleCallbacks(this)
        // the widgets' receiver: placed widgets are drawn anew now and at each time tick
        WidgetReceiverHolder.receiver = WidgetReceiver()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction("android.iconchanger.widget.action.APPLICATION_CREATE")
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a runtime receiver must state whether it is exported. NOT_EXPORTED
            // blocks other apps, while system broadcasts still arrive.
            registerReceiver(WidgetReceiverHolder.receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(WidgetReceiverHolder.receiver, filter)
        }
        // setPackage limits the broadcast to this app, so the receiver registered above gets it.
        sendBroadcast(Intent("android.iconchanger.widget.action.APPLICATION_CREATE").setPackage(packageName))
    }

    // Puts WindowSessionProxyHandler between the app's windows and the window session
    private fun proxyWindowSession() {
        try {
            val global = Class.forName("android.view.WindowManagerGlobal")
            // A null session leaves the field untouched.
            val session = global.getMethod("getWindowSession").invoke(null) ?: return
            val sessionClass = Class.forName("android.view.IWindowSession")
            val field = global.getDeclaredField("sWindowSession")
            field.isAccessible = true
            field.set(
                null,
                Proxy.newProxyInstance(sessionClass.classLoader, arrayOf(sessionClass), WindowSessionProxyHandler(session))
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities are tracked from creation to destruction, whatever their started state.
        ActivityTracker.activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // startedCount++ yields the old value, so this check runs for the first activity started.
        // wasInBackground is never cleared, so every later return qualifies. The splash itself and
        // a showing ad are skipped.
        if (startedCount++ == 0 && wasInBackground && activity !is SplashActivity && !ActivityTracker.isAdShowing()) {
            // Back from the background: a warm start through the splash and its switch interstitial
            ActivityTracker.setPendingSlot("switchInterstitial")
            activity.startActivity(Intent(activity, SplashActivity::class.java).putExtra(SplashActivity.WARM_START, true))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop can arrive after the next start, so the count, not the last callback, tells when
        // the app is hidden.
        if (--startedCount == 0) {
            wasInBackground = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityTracker.removeActivity(activity)
    }
}
