/*
 * Gathers the interfaces the application-wide component implements; ApplicationInjector is what
 * the application casts its component to, alongside entry points for the fragment context fix and
 * retained component builders.
 */
package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltSingletonComponentBase implements ApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
