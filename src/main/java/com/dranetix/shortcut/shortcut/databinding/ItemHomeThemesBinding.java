/*
 * Abstract data-binding holder for the home themes item. It exposes the VIP badge, wallpaper
 * image, count and name views as final fields. The non-deprecated inflate and bind overloads fetch
 * the default DataBindingComponent from DataBindingUtil and route to the Object-typed overloads.
 * Those pass the item_home_themes layout id to ViewDataBinding and cast the result back to this
 * type. A concrete subclass supplies the views through the constructor.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.shortcut.common.widget.RatioImageView;

public abstract class ItemHomeThemesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final RatioImageView ivWallpaper;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemHomeThemesBindingImpl passes 0.
   */
  public ItemHomeThemesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivVip, RatioImageView ivWallpaper, TextView tvCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVip = ivVip;
    this.ivWallpaper = ivWallpaper;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever default component DataBindingUtil holds globally, which is null if none was
    // set. Routing through it keeps every entry point on one code path.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeThemesBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding in one step, and it applies
    // attachToParent itself.
    return (ItemHomeThemesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dranetix.shortcut.R.layout.item_home_themes, parent, attachToParent, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeThemesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dranetix.shortcut.R.layout.item_home_themes, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @Nullable
  public static ItemHomeThemesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is declared nullable; a null from the base bind passes through the cast
    // unchanged.
    return (ItemHomeThemesBinding)bind(component, view, com.dranetix.shortcut.R.layout.item_home_themes);
  }
}
