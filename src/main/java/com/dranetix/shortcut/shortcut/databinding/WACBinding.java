/*
 * Gives typed access to the views of layout w_a_c: the ImageView ivWidget and the RelativeLayout
 * root, which bind also exposes as widgetContainer. Both inflate overloads end in bind. A missing
 * ivWidget therefore surfaces as a NullPointerException naming that ID wherever the binding is
 * made.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class WACBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWidget;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private WACBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWidget,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivWidget = ivWidget;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WACBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WACBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, addView attaches the
    // root, so parent must be non-null.
    View root = inflater.inflate(R.layout.w_a_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WACBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivWidget;
      ImageView ivWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget == null) {
        break missingId;
      }

      // ivWidget is the only lookup; the container is the root itself, and the cast throws
      // ClassCastException if it is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new WACBinding((RelativeLayout) rootView, ivWidget, widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
