/*
 * Gives typed access to the item_scroll_themes layout's views: a preview image, a progress bar, a
 * get-theme RelativeLayout with its text, and a ScanningRoundView from the app's own widget
 * package. Static inflate and bind methods build that layout or attach to it. Each non-deprecated
 * overload adds DataBindingUtil's default component and forwards to a deprecated one, which passes
 * R.layout.item_scroll_themes to ViewDataBinding's inflateInternal or bind. The constructor stores
 * the five views in public final fields once, so callers read them straight from the binding.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.common.widget.ScanningRoundView;

public abstract class ItemScrollThemesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlGetTheme;

  @NonNull
  public final ScanningRoundView srView;

  @NonNull
  public final TextView tvGetTheme;

  public ItemScrollThemesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPreview, ProgressBar progressBar, RelativeLayout rlGetTheme,
      ScanningRoundView srView, TextView tvGetTheme) {
    // The count passed up sizes the superclass's tracking of observed fields; the concrete binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
    this.rlGetTheme = rlGetTheme;
    this.srView = srView;
    this.tvGetTheme = tvGetTheme;
  }

  public static ItemScrollThemesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScrollThemesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_scroll_themes, since the lookup is keyed by
    // that layout id.
    return (ItemScrollThemesBinding)bind(component, view, R.layout.item_scroll_themes);
  }

  @Deprecated
  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding the library builds, and its views then
    // arrive through the constructor above.
    return (ItemScrollThemesBinding)inflateInternal(inflater, R.layout.item_scroll_themes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root is returned on its own and the caller decides where it
    // goes.
    return (ItemScrollThemesBinding)inflateInternal(inflater, R.layout.item_scroll_themes, null, false, component);
  }
}
