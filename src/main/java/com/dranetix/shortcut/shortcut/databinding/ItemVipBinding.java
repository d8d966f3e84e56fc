/*
 * Gives typed access to the item_vip layout's guide image, a RoundImageView from an imported
 * library. It offers static methods to inflate that layout or to bind a view already inflated from
 * it. Each non-deprecated overload adds DataBindingUtil's default component and forwards to a
 * deprecated one that passes R.layout.item_vip to ViewDataBinding.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mbridge.msdk.videocommon.view.RoundImageView;
import com.dranetix.shortcut.R;

public abstract class ItemVipBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivGuide;

  public ItemVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivGuide) {
    // _localFieldCount sizes the superclass's tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
  }

  public static ItemVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_vip id, so the cast holds only for views from that layout.
    return (ItemVipBinding)bind(component, view, R.layout.item_vip);
  }

  @Deprecated
  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // params.
    return (ItemVipBinding)inflateInternal(inflater, R.layout.item_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent or attach, so the caller must add the root, and its XML layout
    // params are not applied until then.
    return (ItemVipBinding)inflateInternal(inflater, R.layout.item_vip, null, false, component);
  }
}
