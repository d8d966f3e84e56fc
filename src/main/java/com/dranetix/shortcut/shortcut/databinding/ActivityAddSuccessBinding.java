/*
 * Holds typed references to the views of the add-success layout, whose root is a ScrollView, so
 * callers can reach them without looking up ids themselves. Both inflate overloads inflate the
 * layout and hand the resulting root to bind. bind looks up each of the eleven required child
 * views by id and builds the instance only when all of them are found. If any lookup fails, bind
 * throws instead of returning a partly filled object, so every public field of a returned instance
 * is non-null.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.common.widget.RatioCardView;

public final class ActivityAddSuccessBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is private, so callers reach it only through that accessor.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout btnOK;

  @NonNull
  public final RatioCardView cvIcon;

  @NonNull
  public final RatioCardView cvWallpaper;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityAddSuccessBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout adContainer, @NonNull RelativeLayout btnOK,
      @NonNull RatioCardView cvIcon, @NonNull RatioCardView cvWallpaper, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon, @NonNull ImageView ivWallpaper,
      @NonNull LottieAnimationView lottieSuccess, @NonNull RecyclerView rvWidget,
      @NonNull TextView tvOk, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnOK = btnOK;
    this.cvIcon = cvIcon;
    this.cvWallpaper = cvWallpaper;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivWallpaper = ivWallpaper;
    this.lottieSuccess = lottieSuccess;
    this.rvWidget = rvWidget;
    this.tvOk = tvOk;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; adding is done by hand below. If attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the view that was missing. Finding all eleven reaches the return inside the block.
    // Lookups run in this fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnOK;
      RelativeLayout btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.cvIcon;
      RatioCardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.cvWallpaper;
      RatioCardView cvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (cvWallpaper == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivWallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.rvWidget;
      RecyclerView rvWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvWidget == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so binding a tree whose root is another type throws a
      // ClassCastException here.
      return new ActivityAddSuccessBinding((ScrollView) rootView, adContainer, btnOK, cvIcon,
          cvWallpaper, ivBack, ivIcon, ivWallpaper, lottieSuccess, rvWidget, tvOk, tvSuccess);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A missing
    // btnOK, for example, is reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
