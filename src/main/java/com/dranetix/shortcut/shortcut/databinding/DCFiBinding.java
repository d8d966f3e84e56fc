/*
 * Gives typed access to the views of the d_c_fi layout. Inflate creates the tree from
 * R.layout.d_c_fi and passes its root to bind. Bind requires a background image and three
 * TextClock views, in order ivBg, tvMonth, tvTime and tvWeek, and throws at the first missing one.
 * The root RelativeLayout is held both as rootView and as widgetContainer.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class DCFiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final TextClock tvMonth;
  @NonNull
  public final TextClock tvTime;
  @NonNull
  public final TextClock tvWeek;
  @NonNull
  public final RelativeLayout widgetContainer;

  private DCFiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextClock tvMonth, @NonNull TextClock tvTime, @NonNull TextClock tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvMonth = tvMonth;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCFiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed for layout params only. The addView below performs the attach, so
    // attachToParent true with no parent fails there.
    View root = inflater.inflate(R.layout.d_c_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCFiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    @SuppressWarnings("CodeBlock2Expr")
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextClock tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The container is the root itself, cast only after all four lookups succeed, so a missing
      // child is reported first.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new DCFiBinding((RelativeLayout) rootView, ivBg, tvMonth, tvTime, tvWeek,
          widgetContainer);
    }
    // Reached only through a break, with id left at the failed lookup. A missing tvTime, for
    // instance, is named after ivBg and tvMonth were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
