/*
 * Gives typed access to the item_pick_photo layout's photo image, its delete container (a
 * FrameLayout) and a CardView. It offers static ways to inflate that layout or to bind a view
 * already inflated from it. Every non-deprecated entry point adds DataBindingUtil's default
 * component and forwards to a deprecated overload that passes R.layout.item_pick_photo to
 * ViewDataBinding. The views arrive through the constructor and are kept in public final fields
 * that callers use directly.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public abstract class ItemPickPhotoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ivDel;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final CardView rootLayout;

  public ItemPickPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ivDel, ImageView ivPhoto, CardView rootLayout) {
    // _localFieldCount sizes the superclass's tracking of observed fields; the concrete binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
    this.rootLayout = rootLayout;
  }

  public static ItemPickPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_pick_photo id, so the view must come from that layout for
    // the cast to hold.
    return (ItemPickPhotoBinding)bind(component, view, R.layout.item_pick_photo);
  }

  @Deprecated
  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // params.
    return (ItemPickPhotoBinding)inflateInternal(inflater, R.layout.item_pick_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root's XML layout params are not applied until the
    // caller adds it.
    return (ItemPickPhotoBinding)inflateInternal(inflater, R.layout.item_pick_photo, null, false, component);
  }
}
