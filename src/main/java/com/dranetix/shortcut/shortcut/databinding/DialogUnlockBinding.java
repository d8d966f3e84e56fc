/*
 * Keeps typed references to the eight child views of the dialog_unlock layout and to its
 * ConstraintLayout root, so callers read fields instead of searching the view tree. Both inflate
 * overloads end in bind. bind resolves every child by id and builds the object only when all of
 * them are present; otherwise it throws, naming the first absent id.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnUnlock;

  @NonNull
  public final LinearLayout gemsUnlock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar lvLoading;

  @NonNull
  public final RecyclerView rvWidgets;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvWatchAd;

  /**
   * Private so that instances come only from bind, which has checked every argument.
   */
  private DialogUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnUnlock,
      @NonNull LinearLayout gemsUnlock, @NonNull ImageView ivClose, @NonNull ProgressBar lvLoading,
      @NonNull RecyclerView rvWidgets, @NonNull TextView tvGems, @NonNull TextView tvUnlock,
      @NonNull TextView tvWatchAd) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.gemsUnlock = gemsUnlock;
    this.ivClose = ivClose;
    this.lvLoading = lvLoading;
    this.rvWidgets = rvWidgets;
    this.tvGems = tvGems;
    this.tvUnlock = tvUnlock;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and LayoutInflater has no parent to build the
    // root's LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because a true flag would make inflate
    // return the parent instead of the layout root that bind needs; the parent is still passed for
    // LayoutParams. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that was absent; reaching
    // the return means all eight were found.
    missingId: {
      id = R.id.btnUnlock;
      LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.gemsUnlock;
      LinearLayout gemsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (gemsUnlock == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      ProgressBar lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rvWidgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      id = R.id.tvGems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tvWatchAd;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      return new DialogUnlockBinding((ConstraintLayout) rootView, btnUnlock, gemsUnlock, ivClose,
          lvLoading, rvWidgets, tvGems, tvUnlock, tvWatchAd);
    }
    // Example: if only tvGems is absent, the five lookups before it succeed, id holds R.id.tvGems
    // at the break, and the message ends with its full name of the form package:id/tvGems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
