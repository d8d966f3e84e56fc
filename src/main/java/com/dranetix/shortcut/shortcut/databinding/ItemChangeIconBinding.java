package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public abstract class ItemChangeIconBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final LinearLayout btnUnlock;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final CardView cvAppIcon;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivChangeIcon;

  @NonNull
  public final ImageView ivIconEdit;

  @NonNull
  public final ProgressBar lvLoading;

  @NonNull
  public final TextView tvUnlock;

  public ItemChangeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnInstall, LinearLayout btnUnlock, CheckBox cb, CardView cvAppIcon,
      ImageView ivAppIcon, ImageView ivChangeIcon, ImageView ivIconEdit, ProgressBar lvLoading,
      TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstall = btnInstall;
    this.btnUnlock = btnUnlock;
    this.cb = cb;
    this.cvAppIcon = cvAppIcon;
    this.ivAppIcon = ivAppIcon;
    this.ivChangeIcon = ivChangeIcon;
    this.ivIconEdit = ivIconEdit;
    this.lvLoading = lvLoading;
    this.tvUnlock = tvUnlock;
  }

  public static ItemChangeIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChangeIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChangeIconBinding)bind(component, view, R.layout.item_change_icon);
  }

  @Deprecated
  @NonNull
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemChangeIconBinding)inflateInternal(inflater, R.layout.item_change_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemChangeIconBinding)inflateInternal(inflater, R.layout.item_change_icon, null, false, component);
  }
}
