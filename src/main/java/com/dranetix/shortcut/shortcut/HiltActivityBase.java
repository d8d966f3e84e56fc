package com.dranetix.shortcut.shortcut;

import dagger.hilt.android.internal.managers.f_2;

public abstract class HiltActivityBase implements ShortCutComponent,
    com.dranetix.shortcut.shortcut.app.detail.ThemeDetailInjector,
    com.dranetix.shortcut.shortcut.app.guide.GuideInjector,
    n2.a_2,
    f5.a_2.a_3,
    dagger.hilt.android.internal.lifecycle.a_2,
    f_2.a_2,
    h5.a_2 {
}
