package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.internal.managers.c;

public abstract class HiltComponentBase implements c5.a_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    c.c_2,
    h5.a_2 {
}
