package com.dranetix.shortcut.shortcut.app.guide;

import android.view.View;

import com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment;

// Shared click listener; kind selects which screen's handler receives the click.
public final class GuideClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public GuideClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        HelpActivity.handleBackClick((HelpActivity) target, v);
        break;
      default:
        WallpaperFragment.onWatchAdClick((WallpaperFragment) target, v);
        break;
    }
  }
}
