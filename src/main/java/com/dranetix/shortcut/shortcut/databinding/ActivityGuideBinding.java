/*
 * Binds the guide layout, rooted in a ConstraintLayout, to typed fields: a close button, a
 * ViewPager2, and an indicator view with four item views. inflate creates the tree and passes its
 * root to bind. bind looks up all seven required ids in order and builds the instance only if each
 * is present; otherwise it throws, naming the first missing id. Field names are camel-case forms
 * of the layout's underscore ids, so vp2_guide becomes vp2Guide.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dranetix.shortcut.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View viewIndicator;

  /**
   * The four item views are separate fields rather than a collection, so code that walks them has
   * to name each one.
   */
  @NonNull
  public final View viewIndicatorItem1;

  @NonNull
  public final View viewIndicatorItem2;

  @NonNull
  public final View viewIndicatorItem3;

  @NonNull
  public final View viewIndicatorItem4;

  @NonNull
  public final ViewPager2 vp2Guide;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull View viewIndicator, @NonNull View viewIndicatorItem1,
      @NonNull View viewIndicatorItem2, @NonNull View viewIndicatorItem3,
      @NonNull View viewIndicatorItem4, @NonNull ViewPager2 vp2Guide) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.viewIndicator = viewIndicator;
    this.viewIndicatorItem1 = viewIndicatorItem1;
    this.viewIndicatorItem2 = viewIndicatorItem2;
    this.viewIndicatorItem3 = viewIndicatorItem3;
    this.viewIndicatorItem4 = viewIndicatorItem4;
    this.vp2Guide = vp2Guide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A missing view breaks out of this labeled block to the throw, with id still naming it. The
    // return inside the block is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.view_indicator_item1;
      View viewIndicatorItem1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorItem1 == null) {
        break missingId;
      }

      id = R.id.view_indicator_item2;
      View viewIndicatorItem2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorItem2 == null) {
        break missingId;
      }

      id = R.id.view_indicator_item3;
      View viewIndicatorItem3 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorItem3 == null) {
        break missingId;
      }

      id = R.id.view_indicator_item4;
      View viewIndicatorItem4 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorItem4 == null) {
        break missingId;
      }

      id = R.id.vp2_guide;
      ViewPager2 vp2Guide = ViewBindings.findChildViewById(rootView, id);
      if (vp2Guide == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with another root type throws a
      // ClassCastException here.
      return new ActivityGuideBinding((ConstraintLayout) rootView, ivClose, viewIndicator,
          viewIndicatorItem1, viewIndicatorItem2, viewIndicatorItem3, viewIndicatorItem4, vp2Guide);
    }
    // The message carries the resource name of the first missing id, such as the one for iv_close
    // if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
