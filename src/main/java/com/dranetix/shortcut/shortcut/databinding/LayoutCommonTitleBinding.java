package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public abstract class LayoutCommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvTitle;

  public LayoutCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, ImageView ivHelp, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.ivHelp = ivHelp;
    this.tvTitle = tvTitle;
  }

  public static LayoutCommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommonTitleBinding)bind(component, view, R.layout.layout_common_title);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCommonTitleBinding)inflateInternal(inflater, R.layout.layout_common_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutCommonTitleBinding)inflateInternal(inflater, R.layout.layout_common_title, null, false, component);
  }
}
