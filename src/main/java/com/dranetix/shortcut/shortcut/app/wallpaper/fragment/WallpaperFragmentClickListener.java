package com.dranetix.shortcut.shortcut.app.wallpaper.fragment;

import android.view.View;

public final class WallpaperFragmentClickListener implements View.OnClickListener {

    // ─── FIELDS ──────────────────────────────────────────────────────────────
    public final int kind;
    public final WallpaperFragment fragment;
    // ─── END FIELDS ──────────────────────────────────────────────────────────

    // ─── CONSTRUCTOR ─────────────────────────────────────────────────────────
    public WallpaperFragmentClickListener(WallpaperFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    // ─── END CONSTRUCTOR ─────────────────────────────────────────────────────

    // ─── OVERRIDES ───────────────────────────────────────────────────────────
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
        WallpaperFragment.onSubsEntryClick(fragment, v);
        break;
            default:
        WallpaperFragment.onCloseClick(fragment, v);
        break;
        }
    }
    // ─── END OVERRIDES ───────────────────────────────────────────────────────
}
