/*
 * Binds the include_widget_del layout, whose views are inflated straight into a required parent,
 * so the parent itself serves as the binding's root. bind then finds the FrameLayout with id ivDel
 * below that root and throws if it is absent.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

import java.util.Objects;

public final class IncludeWidgetDelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout ivDel;

  private IncludeWidgetDelBinding(@NonNull View rootView, @NonNull FrameLayout ivDel) {
    this.rootView = rootView;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWidgetDelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException naming parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so bind receives the parent rather than a new
    // root view.
    inflater.inflate(R.layout.include_widget_del, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeWidgetDelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDel;
      FrameLayout ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      return new IncludeWidgetDelBinding(rootView, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
