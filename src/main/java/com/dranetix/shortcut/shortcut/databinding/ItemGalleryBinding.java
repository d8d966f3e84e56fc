package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

/**
 * Holds the views of item_gallery, the photo and its card. The static helpers bind or inflate
 * through the default component.
 */
public abstract class ItemGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final CardView rootLayout;

  public ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, CardView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.rootLayout = rootLayout;
  }

  public static ItemGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component. The others pass the default.
   */
  @Deprecated
  public static ItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_gallery.
    return (ItemGalleryBinding)bind(component, view, R.layout.item_gallery);
  }

  @Deprecated
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGalleryBinding)inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the root's layout params are not resolved against a
   * parent.
   */
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGalleryBinding)inflateInternal(inflater, R.layout.item_gallery, null, false, component);
  }
}
