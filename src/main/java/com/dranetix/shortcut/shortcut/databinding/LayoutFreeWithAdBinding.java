package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class LayoutFreeWithAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFreeWithAd;

  @NonNull
  public final ProgressBar lvLoading;

  @NonNull
  public final TextView tvFreeWithAd;

  private LayoutFreeWithAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFreeWithAd,
      @NonNull ProgressBar lvLoading, @NonNull TextView tvFreeWithAd) {
    this.rootView = rootView;
    this.flFreeWithAd = flFreeWithAd;
    this.lvLoading = lvLoading;
    this.tvFreeWithAd = tvFreeWithAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_free_with_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeWithAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      FrameLayout flFreeWithAd = (FrameLayout) rootView;

      id = R.id.lvLoading;
      ProgressBar lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvFreeWithAd;
      TextView tvFreeWithAd = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeWithAd == null) {
        break missingId;
      }

      return new LayoutFreeWithAdBinding((FrameLayout) rootView, flFreeWithAd, lvLoading,
          tvFreeWithAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
