/*
 * Wraps the fragment_wallpaper layout: a RelativeLayout root with a preview image, an install row
 * and its text, and two included sub-layouts for watching an ad and unlocking with gems. inflate
 * parses the layout and calls bind. bind finds each child in a fixed order, wraps the two includes
 * in their nested bindings, and throws on the first missing view. Otherwise it casts the root and
 * builds the binding through the private constructor.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the included view, whose inner views are reached through its own fields.
   */
  @NonNull
  public final LayoutFreeWithAdBinding includeWatchAd;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final LayoutGemsUnlockBinding layoutUnlock;

  @NonNull
  public final LinearLayout llInstallWallpaper;

  @NonNull
  public final TextView tvInstallWallpaper;

  /**
   * Private, so only bind creates instances, after all five lookups succeed.
   */
  private FragmentWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutFreeWithAdBinding includeWatchAd, @NonNull AppCompatImageView ivPreview,
      @NonNull LayoutGemsUnlockBinding layoutUnlock, @NonNull LinearLayout llInstallWallpaper,
      @NonNull TextView tvInstallWallpaper) {
    this.rootView = rootView;
    this.includeWatchAd = includeWatchAd;
    this.ivPreview = ivPreview;
    this.layoutUnlock = layoutUnlock;
    this.llInstallWallpaper = llInstallWallpaper;
    this.tvInstallWallpaper = tvInstallWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment, if asked, happens through addView
    // below.
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to that view's id.
    missingId: {
      id = R.id.includeWatchAd;
      // The include is found as a plain View and typed by its nested binding below.
      View includeWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (includeWatchAd == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before ivPreview and the later views
      // are checked.
      LayoutFreeWithAdBinding binding_includeWatchAd = LayoutFreeWithAdBinding.bind(includeWatchAd);

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutUnlock;
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      // As with includeWatchAd, only the include's own id is checked here; its inner views are
      // checked by LayoutGemsUnlockBinding.bind.
      LayoutGemsUnlockBinding binding_layoutUnlock = LayoutGemsUnlockBinding.bind(layoutUnlock);

      id = R.id.llInstallWallpaper;
      LinearLayout llInstallWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (llInstallWallpaper == null) {
        break missingId;
      }

      id = R.id.tvInstallWallpaper;
      TextView tvInstallWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWallpaper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentWallpaperBinding((RelativeLayout) rootView, binding_includeWatchAd,
          ivPreview, binding_layoutUnlock, llInstallWallpaper, tvInstallWallpaper);
    }
    // With llInstallWallpaper and tvInstallWallpaper both missing, id holds llInstallWallpaper's
    // id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
