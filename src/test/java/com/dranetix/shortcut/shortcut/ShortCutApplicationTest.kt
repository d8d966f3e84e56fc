package com.dranetix.shortcut.shortcut

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel
import com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortCutApplicationTest {

    @Test
    fun hiltActivityGetsViewModelsWithTheSingletonManagers() {
        val app = RuntimeEnvironment.getApplication()
        // The managers below must hold this very application as their context.
        assertTrue(app is ShortCutApplication)

        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        val model = ViewModelProvider(first.get())[ChangeIconViewModel::class.java]
        val other = ViewModelProvider(second.get())[ChangeIconViewModel::class.java]

        // Each activity gets its own view model, but they share one manager instance.
        assertNotSame(model, other)
        assertSame(model.appListManager, other.appListManager)
        assertSame(model.shortCutManager, other.shortCutManager)
        // The manager holds the application, not an activity, so it can outlive both screens.
        assertSame(app, model.appListManager.context)
        // A different view model type in the same activity gets the same manager too.
        assertSame(model.appListManager, ViewModelProvider(first.get())[AppListViewModel::class.java].appListManager)
        // Destroyed so neither stays in the activity tracker for later tests.
        first.pause().stop().destroy()
        second.pause().stop().destroy()
    }

    @Test
    fun lifecycleCallbacksTrackTheCurrentActivity() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        assertSame(activity, ActivityTracker.currentActivity?.get())
        assertTrue(activity in ActivityTracker.activities)

        controller.pause().stop().destroy()
        // Destroy removes the activity from the tracked list.
        assertFalse(activity in ActivityTracker.activities)
    }
}
