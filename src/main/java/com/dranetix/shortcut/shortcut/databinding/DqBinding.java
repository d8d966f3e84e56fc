/*
 * Binds the dq layout, whose RelativeLayout root holds a background ImageView and a quote
 * TextView. inflate delegates to bind, which finds both children by id and throws if either is
 * absent. widgetContainer is not looked up; it is the root itself, so it and getRoot always return
 * the same object.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class DqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDailyQuote;

  @NonNull
  public final RelativeLayout widgetContainer;

  private DqBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvDailyQuote, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvDailyQuote = tvDailyQuote;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root bind expects; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DqBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDailyQuote;
      TextView tvDailyQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyQuote == null) {
        break missingId;
      }

      // No lookup here: the field aliases the root, so this entry can never be the one reported
      // missing, and the cast throws ClassCastException unless the root is a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new DqBinding((RelativeLayout) rootView, ivBg, tvDailyQuote, widgetContainer);
    }
    // Reached only after a break, with id still holding ivBg or tvDailyQuote, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
