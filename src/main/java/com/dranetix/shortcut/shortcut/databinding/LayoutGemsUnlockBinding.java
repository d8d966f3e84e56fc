package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public abstract class LayoutGemsUnlockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gemsUnlock;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final TextView tvGemsUnlock;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final LinearLayout vipUnlock;

  public LayoutGemsUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gemsUnlock, LinearLayout llUnlock, TextView tvGemsUnlock, View viewBottom,
      LinearLayout vipUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gemsUnlock = gemsUnlock;
    this.llUnlock = llUnlock;
    this.tvGemsUnlock = tvGemsUnlock;
    this.viewBottom = viewBottom;
    this.vipUnlock = vipUnlock;
  }

  public static LayoutGemsUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGemsUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGemsUnlockBinding)bind(component, view, R.layout.layout_gems_unlock);
  }

  @Deprecated
  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutGemsUnlockBinding)inflateInternal(inflater, R.layout.layout_gems_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutGemsUnlockBinding)inflateInternal(inflater, R.layout.layout_gems_unlock, null, false, component);
  }
}
