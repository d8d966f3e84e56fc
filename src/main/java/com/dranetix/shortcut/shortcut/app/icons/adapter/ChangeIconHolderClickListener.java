package com.dranetix.shortcut.shortcut.app.icons.adapter;

import android.content.Context;
import android.view.View;

import app.task.IconData;
import com.dranetix.shortcut.shortcut.app.themes.model.Theme;
import com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment;
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder;

public final class ChangeIconHolderClickListener implements View.OnClickListener {

    // ─── FIELDS ──────────────────────────────────────────────────────────────
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object data;
    // ─── END FIELDS ──────────────────────────────────────────────────────────

    // ─── CONSTRUCTOR ─────────────────────────────────────────────────────────
    public ChangeIconHolderClickListener(Object target, Object context, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.data = data;
    }
    // ─── END CONSTRUCTOR ─────────────────────────────────────────────────────

    // ─── OVERRIDES ───────────────────────────────────────────────────────────
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
        ChangeIconAdapter.onIconClick((IconData) target, (ChangeIconAdapter) context, (BaseBindViewHolder) data, v);
        break;
            default:
        WallpaperFragment.onSetAllClick((WallpaperFragment) target, (Context) context, (Theme) data, v);
        break;
        }
    }
    // ─── END OVERRIDES ───────────────────────────────────────────────────────
}
