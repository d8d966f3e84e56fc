package com.dranetix.shortcut.shortcut.app.icons.adapter;

import android.content.Context;
import android.view.View;

import app.task.IconData;
import com.dranetix.shortcut.shortcut.app.themes.model.Theme;
import com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment;
import com.dranetix.shortcut.shortcut.databinding.ItemChangeIconBinding;

public final class ChangeIconItemClickListener implements View.OnClickListener {

    // ─── FIELDS ──────────────────────────────────────────────────────────────
    public final int kind;
    public final Object adapter;
    public final Object item;
    public final Object binding;
    // ─── END FIELDS ──────────────────────────────────────────────────────────

    // ─── CONSTRUCTOR ─────────────────────────────────────────────────────────
    public ChangeIconItemClickListener(Object adapter, Object item, Object binding, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
    }
    // ─── END CONSTRUCTOR ─────────────────────────────────────────────────────

    // ─── OVERRIDES ───────────────────────────────────────────────────────────
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
        ChangeIconAdapter.onCheckboxClick((ChangeIconAdapter) adapter, (IconData) item, (ItemChangeIconBinding) binding, v);
        break;
            default:
        WallpaperFragment.onSetLockClick((WallpaperFragment) adapter, (Context) item, (Theme) binding, v);
        break;
        }
    }
    // ─── END OVERRIDES ───────────────────────────────────────────────────────
}
