package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dranetix.shortcut.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flShowGuide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ViewPager2 themeViewPager;

  @NonNull
  public final TextView tvGuide;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flShowGuide,
      @NonNull ImageView ivClose, @NonNull ImageView ivGuide, @NonNull ViewPager2 themeViewPager,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.flShowGuide = flShowGuide;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
    this.themeViewPager = themeViewPager;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.flShowGuide;
      FrameLayout flShowGuide = ViewBindings.findChildViewById(rootView, id);
      if (flShowGuide == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.themeViewPager;
      ViewPager2 themeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (themeViewPager == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((RelativeLayout) rootView, flShowGuide, ivClose, ivGuide,
          themeViewPager, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
