package com.dranetix.shortcut.shortcut.app.icons.fragment;

public interface IconChangeCallback {

    // ─── METHODS ─────────────────────────────────────────────────────────────
    void injectMembers();
    // ─── END METHODS ─────────────────────────────────────────────────────────
}
