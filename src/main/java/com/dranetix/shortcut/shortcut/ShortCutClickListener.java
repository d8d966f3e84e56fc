package com.dranetix.shortcut.shortcut;

import android.view.View;

import com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragment;
import com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment;
import com.dranetix.shortcut.shortcut.app.setting.SettingFragment;
import com.dranetix.shortcut.shortcut.app.wallpaper.activity.PreviewActivity;
import com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment;
import com.dranetix.shortcut.widget.activity.EditWidgetActivity;
import com.dranetix.shortcut.widget.dialog.UnlockDialogFragment;

// Shared click listener; kind selects which screen's handler receives the click.
public final class ShortCutClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ShortCutClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        MainActivity.onMainClick((MainActivity) target, v);
        break;
      case 1:
        com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragment.onVipUnlockClick((ChangeIconFragment) target, v);
        break;
      case 2:
        com.dranetix.shortcut.shortcut.app.icons.fragment.RateDialogFragment.onViewClicked((RateDialogFragment) target, v);
        break;
      case 3:
        com.dranetix.shortcut.shortcut.app.setting.SettingFragment.onSubsEntryClicked((SettingFragment) target, v);
        break;
      case 4:
        com.dranetix.shortcut.shortcut.app.wallpaper.activity.PreviewActivity.onCloseClick((PreviewActivity) target, v);
        break;
      case 5:
        com.dranetix.shortcut.shortcut.app.wallpaper.fragment.WallpaperFragment.onCoinUnlockClick((WallpaperFragment) target, v);
        break;
      case 6:
        com.dranetix.shortcut.widget.activity.EditWidgetActivity.onSubsEntryClick((EditWidgetActivity) target, v);
        break;
      default:
        com.dranetix.shortcut.widget.dialog.UnlockDialogFragment.onCloseClick((UnlockDialogFragment) target, v);
        break;
    }
  }
}
