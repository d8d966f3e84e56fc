package com.dranetix.shortcut.shortcut

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import builders.ActivityComponentBuilder
import builders.ActivityRetainedComponentBuilder
import builders.FragmentComponentBuilder
import builders.ViewModelComponentBuilder
import com.dranetix.shortcut.shortcut.app.applist.manager.AppListManager
import com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel
import com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel
import dagger.internal.DoubleCheck
import hilt.ActivityRetainedLifecycle
import inject.Provider
import kotlin.jvm.internal.n_2
import lifecycle.DefaultViewModelFactories
import modules.ApplicationContextModule
import shortcut.ShortCutManager
import shortcut.ShortCutManagerImpl
import java.util.Objects

class ApplicationComponentImpl(
    val appContextModule: ApplicationContextModule
) : HiltViewBase() {
    val self = this
    override fun onStart() {}

    override fun emptyFlags(): Set<Boolean> {
        return setOf()
    }

    override fun retainedBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilderImpl(self)
    }

    var appListManagerProvider: Provider<AppListManager> =
        DoubleCheck.provider(SwitchingProvider<AppListManager>(this, 0))
    var shortCutManagerSwitchingProvider: SwitchingProvider<ShortCutManager> = SwitchingProvider(this, 1)
    var shortCutManagerProvider: Provider<ShortCutManager> =
        DoubleCheck.provider(shortCutManagerSwitchingProvider)

    // Creates the singleton binding selected by id
    class SwitchingProvider<T>(
        val appComponent: ApplicationComponentImpl,
        val id: Int
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            when (id) {
                0 -> {
                    val context = appComponent.appContextModule.applicationContext
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method")
                    return AppListManager(context) as T
                }
                1 -> return ShortCutManagerImpl() as T
                else -> throw AssertionError(id)
            }
        }
    }

    class ActivityComponentBuilderImpl(
        val appComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : ActivityComponentBuilder {
        var activity: Activity? = null
    }

    class ActivityComponentImpl(
        val appComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : HiltActivityBase() {
        val self = this

        override fun getDefaultViewModelProviderFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            val application = n_2.j(appComponent.appContextModule.applicationContext)
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method")
            return DefaultViewModelFactories.InternalFactoryFactory(
                application,
                viewModelClassNames(),
                ViewModelLifecycleImpl(appComponent, activityRetainedComponent)
            )
        }

        override fun viewModelClassNames(): Set<String> {
            return setOf(
                "com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel",
                "com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel"
            )
        }

        override fun inject() {}

        override fun injectActivity() {}

        override fun injectMembers() {}

        fun injectViews() {}

        override fun injectScreen() {}

        override fun onViewModelBuilder(): ViewModelComponentBuilder {
            return ViewModelLifecycleImpl(appComponent, activityRetainedComponent)
        }

        override fun fragmentInjector(): FragmentComponentBuilder {
            return FragmentComponentImpl(appComponent, activityRetainedComponent, self)
        }
    }

    class ViewModelComponentImpl(
        val appComponent: ApplicationComponentImpl,
        activityRetainedComponent: ActivityRetainedComponentImpl
    ) : HiltViewModelFactoryBase() {
        override fun viewModelProviders(): Map<String, Provider<ViewModel>> {
            return mapOf(
                "com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel" to appListViewModelProvider,
                "com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel" to changeIconViewModelProvider
            )
        }

        var appListViewModelProvider: ViewModelSwitchingProvider<ViewModel> = ViewModelSwitchingProvider(this, 0)
        var changeIconViewModelProvider: ViewModelSwitchingProvider<ViewModel> = ViewModelSwitchingProvider(this, 1)

        // Creates the view model selected by id together with its managers
        class ViewModelSwitchingProvider<T>(
            val viewModelComponent: ViewModelComponentImpl,
            val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                when (id) {
                    0 -> {
                        val viewModel = AppListViewModel()
                        viewModel.appListManager = viewModelComponent.appComponent.appListManagerProvider.get()
                        return viewModel as T
                    }
                    1 -> {
                        val viewModel = ChangeIconViewModel()
                        viewModel.appListManager = viewModelComponent.appComponent.appListManagerProvider.get()
                        viewModel.shortCutManager = viewModelComponent.appComponent.shortCutManagerProvider.get()
                        return viewModel as T
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }

    class ViewModelLifecycleImpl(
        val appComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : ViewModelComponentBuilder {
        var savedStateHandle: SavedStateHandle? = null
    }

    class ViewModelFactoryComponentBuilder(
        val activityComponentImpl: ActivityComponentImpl
    ) : HiltFragmentBase() {
        override fun getDefaultViewModelProviderFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityComponentImpl.getDefaultViewModelProviderFactory()
        }

        override fun reset() {}
    }

    class FragmentComponentImpl(
        val appComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityComponent: ActivityComponentImpl
    ) : FragmentComponentBuilder {
        var fragment: Fragment? = null
    }

    class ActivityRetainedComponentImpl(
        val appComponent: ApplicationComponentImpl
    ) : HiltComponentBase() {
        val self = this
        override fun activityRetainedManager(): ActivityRetainedLifecycle {
            return activityRetainedManagerProvider.get()
        }

        override fun onActivityBuilder(): ActivityComponentBuilder {
            return ActivityComponentBuilderImpl(appComponent, self)
        }

        var activityRetainedManagerProvider: Provider<ActivityRetainedLifecycle> =
            DoubleCheck.provider(LifecycleProvider<ActivityRetainedLifecycle>())

        class LifecycleProvider<T> : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return dagger.hilt.android.internal.managers.c.d_2() as T
            }
        }
    }

    class ActivityRetainedComponentBuilderImpl(
        val appComponent: ApplicationComponentImpl
    ) : ActivityRetainedComponentBuilder
}
