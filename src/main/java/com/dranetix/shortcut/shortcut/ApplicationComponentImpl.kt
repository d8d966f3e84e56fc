/*
 * Builds the app's dependency graph as a tree of component objects. The application component owns
 * the app-wide providers; an activity-retained component is built from it, activity components
 * from that, and view model and fragment components from the activity side. Each child keeps a
 * reference to the application component so it can reach the shared providers. AppListManager and
 * ShortCutManager are created lazily through SwitchingProvider and wrapped in DoubleCheck, so
 * every view model built here receives the same two instances. View model creation is keyed by
 * fully qualified class name: the activity component exposes the key set, and
 * ViewModelComponentImpl maps the same names to providers that build and fill each view model.
 */
package com.dranetix.shortcut.shortcut

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dranetix.shortcut.shortcut.app.applist.manager.AppListManager
import com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel
import com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import shortcut.ShortCutManager
import shortcut.ShortCutManagerImpl
import java.util.Objects

class ApplicationComponentImpl(
    val appContextModule: ApplicationContextModule
) : HiltSingletonComponentBase() {
    override fun injectApplication() {}

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return setOf()
    }

    /**
     * Each call returns a new builder, but every retained component it builds points back to this
     * instance and so shares its singleton providers.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilderImpl(this)
    }

    /**
     * DoubleCheck caches the first object produced by SwitchingProvider id 0, so later get() calls
     * return that same AppListManager.
     */
    var appListManagerProvider: Provider<AppListManager> =
        DoubleCheck.provider(SwitchingProvider<AppListManager>(this, 0))
    /**
     * The switching provider is held on its own field and the next field wraps this exact object
     * in DoubleCheck, so ShortCutManagerImpl is built at most once.
     */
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
            // The id chooses the binding and must agree with T, because the cast is unchecked. Id
            // 0 must be used as Provider<AppListManager> and id 1 as Provider<ShortCutManager>;
            // any other id throws AssertionError.
            when (id) {
                0 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule)
                    // requireNonNull throws a NullPointerException with this message if the module
                    // yields a null context, before any manager is constructed.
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

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): ActivityComponent {
            return ActivityComponentImpl(appComponent, activityRetainedComponent)
        }
    }

    class ActivityComponentImpl(
        val appComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : HiltActivityBase() {

        /**
         * Each call builds a fresh factory from the key set and a new view model component
         * builder. The key set decides which view model classes the factory resolves through this
         * component.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(),
                ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent)
            )
        }

        /**
         * These names must match the keys of getHiltViewModelMap string for string, since both
         * sides identify view models by fully qualified class name.
         */
        override fun getViewModelKeys(): Set<String> {
            return setOf(
                "com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel",
                "com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel"
            )
        }

        /**
         * The inject methods have empty bodies, so activities get no member injection from this
         * component.
         */
        override fun injectMainActivity() {}

        override fun injectThemeDetailActivity() {}

        override fun injectGuideActivity() {}

        fun injectViews() {}

        override fun injectIconDetailActivity() {}

        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent)
        }

        /**
         * Passing this lets each fragment component reuse this activity's view model factory.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, this)
        }
    }

    class ViewModelComponentImpl(
        val appComponent: ApplicationComponentImpl,
        activityRetainedComponent: ActivityRetainedComponentImpl
    ) : HiltViewModelComponentBase() {
        /**
         * The map is rebuilt on each call but points at this component's provider fields, so
         * repeated lookups on one component use the same providers.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            return mapOf(
                "com.dranetix.shortcut.shortcut.app.applist.viewmodel.AppListViewModel" to appListViewModelProvider,
                "com.dranetix.shortcut.shortcut.app.icons.viewmodel.ChangeIconViewModel" to changeIconViewModelProvider
            )
        }

        /**
         * These providers are not wrapped in DoubleCheck, so each get() creates a new view model,
         * while the managers inside stay shared app-wide.
         */
        var appListViewModelProvider: ViewModelSwitchingProvider<ViewModel> = ViewModelSwitchingProvider(this, 0)
        var changeIconViewModelProvider: ViewModelSwitchingProvider<ViewModel> = ViewModelSwitchingProvider(this, 1)

        // Creates the view model selected by id together with its managers
        class ViewModelSwitchingProvider<T>(
            val viewModelComponent: ViewModelComponentImpl,
            val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                // Id 0 builds AppListViewModel with the app list manager, and id 1 builds
                // ChangeIconViewModel with both managers; any other id throws AssertionError.
                when (id) {
                    0 -> {
                        // The view model is constructed before its fields are assigned, so the
                        // managers are not yet set while its constructor runs.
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

    class ViewModelComponentBuilderImpl(
        val appComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : ViewModelComponentBuilder {
        var savedStateHandle: SavedStateHandle? = null
        var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        /**
         * Each build creates a new ViewModelComponentImpl with its own view model providers.
         */
        override fun build(): ViewModelComponent {
            return ViewModelComponentImpl(appComponent, activityRetainedComponent)
        }
    }

    class FragmentComponentImpl(
        val activityComponentImpl: ActivityComponentImpl
    ) : HiltFragmentBase() {
        /**
         * The fragment delegates to its activity's factory, so fragment and activity view models
         * resolve through the same key set and provider map.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityComponentImpl.getHiltInternalFactoryFactory()
        }

        override fun injectMembers() {}
    }

    class FragmentComponentBuilderImpl(
        val appComponent: ApplicationComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityComponent: ActivityComponentImpl
    ) : FragmentComponentBuilder {
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponent {
            return FragmentComponentImpl(activityComponent)
        }
    }

    class ActivityRetainedComponentImpl(
        val appComponent: ApplicationComponentImpl
    ) : HiltActivityRetainedComponentBase() {
        /**
         * The DoubleCheck wrapper makes every call on one retained component return the same
         * RetainedLifecycleImpl.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return activityRetainedLifecycleProvider.get()
        }

        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityComponentBuilderImpl(appComponent, this)
        }

        var activityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
            DoubleCheck.provider(LifecycleProvider<ActivityRetainedLifecycle>())

        class LifecycleProvider<T> : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                // A new RetainedLifecycleImpl is made on each call; the single instance comes only
                // from the DoubleCheck wrapper in activityRetainedLifecycleProvider.
                return RetainedLifecycleImpl() as T
            }
        }
    }

    class ActivityRetainedComponentBuilderImpl(
        val appComponent: ApplicationComponentImpl
    ) : ActivityRetainedComponentBuilder {
        /**
         * Each build gives a new retained component with its own lifecycle object, tied to the
         * same application component.
         */
        override fun build(): ActivityRetainedComponent {
            return ActivityRetainedComponentImpl(appComponent)
        }
    }
}
