package com.dranetix.shortcut.shortcut

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel
import com.dranetix.shortcut.shortcut.common.utils.ActivityTracker
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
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

    // No Hilt_* activity is in the build yet: this one does what they do
    class InjectedActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
        private val componentManager by lazy { ActivityComponentManager(this) }

        override fun generatedComponent(): Any = componentManager.generatedComponent()

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    @Test
    fun hiltActivityGetsViewModelWithTheSingletonManager() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ShortCutApplication)

        val first = Robolectric.buildActivity(InjectedActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(InjectedActivity::class.java).setup().get()
        val model = ViewModelProvider(first)[AppListViewModel::class.java]
        val other = ViewModelProvider(second)[AppListViewModel::class.java]

        assertNotSame(model, other)
        assertSame(model.appListManager, other.appListManager)
        assertSame(app, model.appListManager.context)
    }

    @Test
    fun lifecycleCallbacksTrackTheCurrentActivity() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        assertSame(activity, ActivityTracker.currentActivity?.get())
        assertTrue(activity in ActivityTracker.activities)

        controller.pause().stop().destroy()
        assertFalse(activity in ActivityTracker.activities)
    }
}
