/*
 * Holds the cc_fi layout: a RelativeLayout root containing an AnalogClock and an ImageView. The
 * root is also exposed as widgetContainer. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds the clock and then the image among the root's descendants and builds
 * the holder only when both exist.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class CcFiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnalogClock analogClock;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout widgetContainer;

  private CcFiBinding(@NonNull RelativeLayout rootView, @NonNull AnalogClock analogClock,
      @NonNull ImageView ivBg, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.analogClock = analogClock;
    this.ivBg = ivBg;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CcFiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, a non-null parent only supplies layout params and does not receive the view. The
    // root is added below only when attachToParent is true; a null parent in that case makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.cc_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcFiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, analogClock first and then ivBg, and the first miss leaves the block.
    // If both views are absent, id is R.id.analogClock and only that view is reported.
    missingId: {
      id = R.id.analogClock;
      AnalogClock analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // widgetContainer is the root itself, which the child search does not reach, so it is cast.
      // A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new CcFiBinding((RelativeLayout) rootView, analogClock, ivBg, widgetContainer);
    }
    // The failing id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
