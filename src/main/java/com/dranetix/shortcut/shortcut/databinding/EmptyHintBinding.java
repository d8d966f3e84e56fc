/*
 * Declares the data-binding type for the empty_hint layout and exposes its hint image and title
 * text. Every inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.empty_hint. The overloads without a component fill in DataBindingUtil's default one.
 * The concrete object returned is chosen by the data binding library for that layout id.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public abstract class EmptyHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hintIV;

  @NonNull
  public final TextView hintTitleTV;

  /**
   * Public so that a concrete subclass can pass the views it resolved; _localFieldCount is handed
   * to ViewDataBinding unchanged.
   */
  public EmptyHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hintIV, TextView hintTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintIV = hintIV;
    this.hintTitleTV = hintTitleTV;
  }

  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyHintBinding>inflateInternal(inflater, R.layout.empty_hint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<EmptyHintBinding>inflateInternal(inflater, R.layout.empty_hint, null, false, component);
  }

  public static EmptyHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns an EmptyHintBinding for this layout id.
    return (EmptyHintBinding)bind(component, view, R.layout.empty_hint);
  }
}
