package com.dranetix.shortcut.widget

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dranetix.shortcut.shortcut.common.base.BaseActivity
import com.dranetix.shortcut.widget.manager.WidgetManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A screen of the app's own base class that shows the fragment under test. */
class HostActivity : BaseActivity<ViewBinding>() {
    /**
     * A bare root; the fragment goes into android.R.id.content instead.
     */
    override fun getViewBinding(): ViewBinding {
        val root = FrameLayout(this)
        return ViewBinding { root }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initObserves() {
    }
}

/**
 * Kept so that closeHost can destroy the last host opened.
 */
internal var opened: ActivityController<HostActivity>? = null

/** An activity showing [fragment]; WidgetManager's caches start empty as the files do. */
fun host(fragment: Fragment): HostActivity {
    // Clearing the in-memory caches makes them load again from the files instead of keeping an
    // earlier test's state.
    WidgetManager.unlockedWidgets = null
    WidgetManager.widgetLibraryCache = null
    opened = Robolectric.buildActivity(HostActivity::class.java).setup()
    val activity = opened!!.get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/** Closes the activity [host] opened, so that nothing of it runs on in the next test. */
fun closeHost() {
    opened?.pause()?.stop()?.destroy()
    opened = null
}

/** Runs posted work and frames until [done] holds (at most 30 s: IO coroutines finish on their own threads). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
    // Fails here if 30 s pass before done holds.
    assertTrue(done())
}
