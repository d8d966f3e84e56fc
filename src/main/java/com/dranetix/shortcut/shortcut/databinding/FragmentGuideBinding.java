/*
 * Binds fragment_guide, a ConstraintLayout holding one guide image and one guide text. inflate
 * delegates to bind, which resolves both children by id and either returns the finished binding or
 * throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvGuide;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root; attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // These ids are iv_guide and tv_guide, not the camel-case field names.
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new FragmentGuideBinding((ConstraintLayout) rootView, ivGuide, tvGuide);
    }
    // Example: if tv_guide is absent, the ImageView lookup passes, id holds R.id.tv_guide at the
    // break, and getResourceName turns it into a full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
