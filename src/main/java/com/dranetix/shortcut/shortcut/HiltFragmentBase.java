package com.dranetix.shortcut.shortcut;

public abstract class HiltFragmentBase implements com.dranetix.shortcut.shortcut.app.icons.fragment.IconChangeCallback,
    f5.a_2.b_2,
    h5.a_2 {
}
