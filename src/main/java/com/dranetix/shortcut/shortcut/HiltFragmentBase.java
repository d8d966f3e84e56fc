/*
 * Gathers the interfaces a fragment-level component implements: the FragmentComponent marker, the
 * change-icon fragment injector and the fragment view model factory entry point.
 */
package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltFragmentBase implements FragmentComponent, com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragmentInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
