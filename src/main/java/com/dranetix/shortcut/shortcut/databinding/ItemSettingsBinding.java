/*
 * Gives typed access to the single TextView of the item_settings layout and offers static ways to
 * inflate that layout or bind an existing view from it. The non-deprecated overloads add
 * DataBindingUtil's default component and forward to deprecated ones that pass
 * R.layout.item_settings to ViewDataBinding. The resulting binding's constructor sets tvItem once.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public abstract class ItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItem;

  public ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem) {
    // _localFieldCount sizes the superclass's tracking of observed fields; the concrete binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  public static ItemSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_settings id, so the cast holds only for a view inflated from
    // that layout.
    return (ItemSettingsBinding)bind(component, view, R.layout.item_settings);
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false only uses root for layout params.
    return (ItemSettingsBinding)inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied until the caller adds it
    // somewhere.
    return (ItemSettingsBinding)inflateInternal(inflater, R.layout.item_settings, null, false, component);
  }
}
