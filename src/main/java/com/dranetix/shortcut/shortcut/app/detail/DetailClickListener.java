package com.dranetix.shortcut.shortcut.app.detail;

import android.view.View;

import com.dranetix.shortcut.shortcut.app.icons.activity.IconDetailActivity;
import com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragment;
import com.dranetix.shortcut.shortcut.app.wallpaper.activity.PreviewActivity;
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity;
import com.dranetix.shortcut.widget.activity.EditWidgetActivity;
import com.dranetix.shortcut.widget.fragment.WidgetsFragment;

// Shared click listener; kind selects which screen's handler receives the click.
public final class DetailClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public DetailClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        com.dranetix.shortcut.shortcut.app.detail.ThemeDetailActivity.onBackClicked((ThemeDetailActivity) target, v);
        break;
      case 1:
        IconDetailActivity.onBackClick((IconDetailActivity) target, v);
        break;
      case 2:
        com.dranetix.shortcut.shortcut.app.icons.fragment.ChangeIconFragment.onSelectSwitchClick((ChangeIconFragment) target, v);
        break;
      case 3:
        PreviewActivity.hideGuide((PreviewActivity) target, v);
        break;
      case 4:
        com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity.onBtnOkClick((AddSuccessActivity) target, v);
        break;
      case 5:
        com.dranetix.shortcut.widget.activity.EditWidgetActivity.onSaveClick((EditWidgetActivity) target, v);
        break;
      default:
        com.dranetix.shortcut.widget.fragment.WidgetsFragment.onLibraryClick((WidgetsFragment) target, v);
        break;
    }
  }
}
