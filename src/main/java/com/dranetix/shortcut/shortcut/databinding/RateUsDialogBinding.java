/*
 * Gives typed access to the views of layout rate_us_dialog: a Space, a close ImageView, two
 * TextViews, a plain View, a slogan ImageView and five star ImageViews under a ConstraintLayout
 * root. Both inflate overloads create the tree and hand it to bind, which looks up the eleven
 * children in a fixed order. It builds the binding only when every one of them is present. Callers
 * reach the views through the public final fields and the root through getRoot.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView ctaTv;

  /**
   * Declared as a plain View, so a view of any type with ID rate_content_bg satisfies bind.
   */
  @NonNull
  public final View rateContentBg;

  @NonNull
  public final ImageView sloganIv;

  /**
   * starIv1 through starIv5 are five separate fields; nothing here groups them into an array or
   * list, so code that walks the stars must name each one.
   */
  @NonNull
  public final ImageView starIv1;

  @NonNull
  public final ImageView starIv2;

  @NonNull
  public final ImageView starIv3;

  @NonNull
  public final ImageView starIv4;

  @NonNull
  public final ImageView starIv5;

  @NonNull
  public final TextView titleTv;

  private RateUsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull ImageView closeIv, @NonNull TextView ctaTv, @NonNull View rateContentBg,
      @NonNull ImageView sloganIv, @NonNull ImageView starIv1, @NonNull ImageView starIv2,
      @NonNull ImageView starIv3, @NonNull ImageView starIv4, @NonNull ImageView starIv5,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.closeIv = closeIv;
    this.ctaTv = ctaTv;
    this.rateContentBg = rateContentBg;
    this.sloganIv = sloganIv;
    this.starIv1 = starIv1;
    this.starIv2 = starIv2;
    this.starIv3 = starIv3;
    this.starIv4 = starIv4;
    this.starIv5 = starIv5;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but never attached by the
    // inflater. The addView below does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. A layout missing both star_iv3 and
      // title_tv reports only star_iv3, because id holds R.id.star_iv3 when the block is left and
      // the later checks never run.
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cta_tv;
      TextView ctaTv = ViewBindings.findChildViewById(rootView, id);
      if (ctaTv == null) {
        break missingId;
      }

      id = R.id.rate_content_bg;
      View rateContentBg = ViewBindings.findChildViewById(rootView, id);
      if (rateContentBg == null) {
        break missingId;
      }

      id = R.id.slogan_iv;
      ImageView sloganIv = ViewBindings.findChildViewById(rootView, id);
      if (sloganIv == null) {
        break missingId;
      }

      id = R.id.star_iv1;
      ImageView starIv1 = ViewBindings.findChildViewById(rootView, id);
      if (starIv1 == null) {
        break missingId;
      }

      id = R.id.star_iv2;
      ImageView starIv2 = ViewBindings.findChildViewById(rootView, id);
      if (starIv2 == null) {
        break missingId;
      }

      id = R.id.star_iv3;
      ImageView starIv3 = ViewBindings.findChildViewById(rootView, id);
      if (starIv3 == null) {
        break missingId;
      }

      id = R.id.star_iv4;
      ImageView starIv4 = ViewBindings.findChildViewById(rootView, id);
      if (starIv4 == null) {
        break missingId;
      }

      id = R.id.star_iv5;
      ImageView starIv5 = ViewBindings.findChildViewById(rootView, id);
      if (starIv5 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new RateUsDialogBinding((ConstraintLayout) rootView, bottomSpace, closeIv, ctaTv,
          rateContentBg, sloganIv, starIv1, starIv2, starIv3, starIv4, starIv5, titleTv);
    }
    // getResourceName turns the stored int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
