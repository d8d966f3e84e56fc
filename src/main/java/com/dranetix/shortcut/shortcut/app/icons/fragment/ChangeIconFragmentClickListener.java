package com.dranetix.shortcut.shortcut.app.icons.fragment;

import android.view.View;

public final class ChangeIconFragmentClickListener implements View.OnClickListener {

    // ─── FIELDS ──────────────────────────────────────────────────────────────
    public final int kind;
    public final ChangeIconFragment fragment;
    // ─── END FIELDS ──────────────────────────────────────────────────────────

    // ─── CONSTRUCTOR ─────────────────────────────────────────────────────────
    public ChangeIconFragmentClickListener(ChangeIconFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    // ─── END CONSTRUCTOR ─────────────────────────────────────────────────────

    // ─── OVERRIDES ───────────────────────────────────────────────────────────
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
        ChangeIconFragment.onSubsEntryClick(fragment, v);
        break;
            default:
        ChangeIconFragment.openGuide(fragment, v);
        break;
        }
    }
    // ─── END OVERRIDES ───────────────────────────────────────────────────────
}
