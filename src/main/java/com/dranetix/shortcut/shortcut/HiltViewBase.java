package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.internal.managers.c;

public abstract class HiltViewBase implements ApplicationInjector,
    d5.a_2,
    c.a_2,
    h5.a_2 {
}
