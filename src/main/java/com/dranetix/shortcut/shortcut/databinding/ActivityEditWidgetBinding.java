/*
 * Binds the widget-editing layout, rooted in a ConstraintLayout, to typed fields for its eleven
 * plain views and two included sub-layouts. inflate builds the view tree and passes its root to
 * bind. bind looks up each required id in a fixed order and throws on the first one that is
 * absent. The two included layouts are first found as plain views and then wrapped in their own
 * binding classes, so callers reach their children through includeTitle and layoutUnlock rather
 * than through fields here.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class ActivityEditWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast it before using any subtype-specific methods.
   */
  @NonNull
  public final View bottom;

  /**
   * This is the binding object for the included title layout, not the included view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeTitle;

  @NonNull
  public final LayoutGemsUnlockBinding layoutUnlock;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final TextView tvGalleryMore;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityEditWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull LayoutCommonTitleBinding includeTitle,
      @NonNull LayoutGemsUnlockBinding layoutUnlock, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llInterval, @NonNull LinearLayout llOrder,
      @NonNull RecyclerView rvGallery, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvWidget, @NonNull TextView tvGalleryMore, @NonNull TextView tvOrder,
      @NonNull TextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.includeTitle = includeTitle;
    this.layoutUnlock = layoutUnlock;
    this.llGallery = llGallery;
    this.llInterval = llInterval;
    this.llOrder = llOrder;
    this.rvGallery = rvGallery;
    this.rvPhotos = rvPhotos;
    this.rvWidget = rvWidget;
    this.tvGalleryMore = tvGalleryMore;
    this.tvOrder = tvOrder;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any missing view breaks out of this labeled block to the throw, with id naming that view.
    // The return inside the block is reached only when all thirteen lookups succeed.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      // Looked up as a generic View because the id marks the root of an included layout; the typed
      // wrapper is made right after the null check.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind is never handed null.
      LayoutCommonTitleBinding binding_includeTitle = LayoutCommonTitleBinding.bind(includeTitle);

      id = R.id.layoutUnlock;
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      // The same find-then-wrap order as includeTitle, here for the unlock sub-layout.
      LayoutGemsUnlockBinding binding_layoutUnlock = LayoutGemsUnlockBinding.bind(layoutUnlock);

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llInterval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rvWidget;
      RecyclerView rvWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvWidget == null) {
        break missingId;
      }

      id = R.id.tvGalleryMore;
      TextView tvGalleryMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryMore == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with a different root type throws a
      // ClassCastException here.
      return new ActivityEditWidgetBinding((ConstraintLayout) rootView, bottom, binding_includeTitle, binding_layoutUnlock, llGallery, llInterval, llOrder, rvGallery, rvPhotos, rvWidget, tvGalleryMore, tvOrder, tvSave, tvTime);
    }
    // The numeric id is turned into its resource name, so the message identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
