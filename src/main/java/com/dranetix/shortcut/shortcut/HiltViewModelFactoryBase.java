package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class HiltViewModelFactoryBase implements HiltViewModelFactory.c,
    h5.a_2 {
}
