/*
 * Wraps the ad item layout, whose root is itself the only bound view, so flAd and the root are the
 * same FrameLayout. The inflate overloads inflate the layout detached, add it to the parent only
 * when asked, and then pass it to bind.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetix.shortcut.R;

@SuppressWarnings("unused")
public final class ItemGemsAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  private ItemGemsAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAd) {
    this.rootView = rootView;
    this.flAd = flAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemsAdBinding bind(@NonNull View rootView) {
    // The explicit check is needed because bind casts the root directly instead of looking up a
    // child by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flAd = (FrameLayout) rootView;
    return new ItemGemsAdBinding((FrameLayout) rootView, flAd);
  }

  @NonNull
  public static ItemGemsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params while the flag alone
    // decides attachment. If parent is null and attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.item_gems_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
