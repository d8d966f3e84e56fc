/*
 * Gathers into one abstract type the interfaces an activity-level component must offer: the Hilt
 * ActivityComponent marker, injectors for the main, theme detail, guide and icon detail
 * activities, and entry points that supply view model factories and fragment component builders.
 */
package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltActivityBase implements ActivityComponent, MainActivityInjector,
    com.dranetix.shortcut.shortcut.app.detail.ThemeDetailInjector,
    com.dranetix.shortcut.shortcut.app.guide.GuideInjector,
    com.dranetix.shortcut.shortcut.app.icons.activity.IconDetailActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
