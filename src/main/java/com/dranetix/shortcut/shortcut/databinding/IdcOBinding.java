/*
 * Gives code a typed handle on the idc_o layout after inflation: the RelativeLayout root and the
 * RatioCardView with id rootLayout. Inflate methods build the view tree and pass it to bind; bind
 * is also usable alone on a tree inflated elsewhere, and is the only place an instance is
 * constructed.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.common.widget.RatioCardView;

public final class IdcOBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioCardView rootLayout;

  private IdcOBinding(@NonNull RelativeLayout rootView, @NonNull RatioCardView rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcOBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcOBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.idc_o, parent, false);
    if (attachToParent) {
      // Manual add after inflation; parent is annotated nullable but must not be null on this
      // branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcOBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rootLayout;
      RatioCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw.
      return new IdcOBinding((RelativeLayout) rootView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
