/*
 * Abstract data-binding holder for a home list row with a title text and a RecyclerView of
 * widgets. Three convenience entry points read the default DataBindingComponent and forward to
 * deprecated Object-typed overloads. Those inflate or bind against the item_home_widgets_list
 * layout through ViewDataBinding and cast the result. The concrete subclass fills both fields
 * through the constructor.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHomeWidgetsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWidgets;

  @NonNull
  public final TextView tvItem;

  public ItemHomeWidgetsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvWidgets, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWidgets = rvWidgets;
    this.tvItem = tvItem;
  }

  @NonNull
  public static ItemHomeWidgetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the global default component, which is null if none was set, so this overload
    // and the deprecated one behave alike.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeWidgetsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeWidgetsListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemHomeWidgetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, and it applies
    // attachToParent itself rather than relying on a separate addView call.
    return (ItemHomeWidgetsListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dranetix.shortcut.R.layout.item_home_widgets_list, parent, attachToParent, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemHomeWidgetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return (ItemHomeWidgetsListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dranetix.shortcut.R.layout.item_home_widgets_list, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @Nullable
  public static ItemHomeWidgetsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is nullable; a null from the base bind passes through the cast unchanged.
    return (ItemHomeWidgetsListBinding)bind(component, view, com.dranetix.shortcut.R.layout.item_home_widgets_list);
  }
}
