package com.dranetix.shortcut.shortcut.app.icons.adapter;

import android.content.Context;
import android.view.View;

import app.task.IconData;
import com.dranetix.shortcut.shortcut.app.themes.model.Theme;
import com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment;
import com.dranetix.shortcut.shortcut.databinding.ItemChangeIconBinding;

public final class ChangeIconBindingClickListener implements View.OnClickListener {

    // ─── FIELDS ──────────────────────────────────────────────────────────────
    public final int kind;
    public final Object adapter;
    public final Object binding;
    public final Object item;
    // ─── END FIELDS ──────────────────────────────────────────────────────────

    // ─── CONSTRUCTOR ─────────────────────────────────────────────────────────
    public ChangeIconBindingClickListener(Object adapter, Object binding, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.binding = binding;
        this.item = item;
    }
    // ─── END CONSTRUCTOR ─────────────────────────────────────────────────────

    // ─── OVERRIDES ───────────────────────────────────────────────────────────
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
        ChangeIconAdapter.onInstallClick((ChangeIconAdapter) adapter, (ItemChangeIconBinding) binding, (IconData) item, v);
        break;
            default:
        WallpaperFragment.onThemeActionClick((WallpaperFragment) adapter, (Context) binding, (Theme) item, v);
        break;
        }
    }
    // ─── END OVERRIDES ───────────────────────────────────────────────────────
}
