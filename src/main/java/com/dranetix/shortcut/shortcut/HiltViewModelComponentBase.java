/*
 * Gathers the interfaces a view-model-level component implements, exposing the factories
 * HiltViewModelFactory looks up.
 */
package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
