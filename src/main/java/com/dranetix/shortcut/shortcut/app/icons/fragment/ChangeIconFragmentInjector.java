package com.dranetix.shortcut.shortcut.app.icons.fragment;

public interface ChangeIconFragmentInjector {
    void injectMembers();
}
