package com.dranetix.shortcut.shortcut.app.icons.fragment;

import android.view.View;

public final class ChangeIconFragmentAltClickListener implements View.OnClickListener {

    // ─── FIELDS ──────────────────────────────────────────────────────────────
    public final int kind;
    public final ChangeIconFragment fragment;
    // ─── END FIELDS ──────────────────────────────────────────────────────────

    // ─── CONSTRUCTOR ─────────────────────────────────────────────────────────
    public ChangeIconFragmentAltClickListener(ChangeIconFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    // ─── END CONSTRUCTOR ─────────────────────────────────────────────────────

    // ─── OVERRIDES ───────────────────────────────────────────────────────────
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
        ChangeIconFragment.onCoinUnlockClick(fragment, v);
        break;
            default:
        ChangeIconFragment.dismissAppSheet(fragment, v);
        break;
        }
    }
    // ─── END OVERRIDES ───────────────────────────────────────────────────────
}
