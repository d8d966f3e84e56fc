/*
 * Wraps layout dialog_bottom_sheet_app_list, a RelativeLayout root holding an ImageView ivClose, a
 * RecyclerView rvApps and a TextView tvTitle. Callers get an instance from inflate, which inflates
 * and then binds, or from bind on an existing view. bind resolves the three ids in sequence. A
 * null result stops it with a NullPointerException that carries the resource name, so a built
 * instance never holds a null view.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class DialogBottomSheetAppListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The RecyclerView is handed over as found, and bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSheetAppListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvApps, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvApps = rvApps;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so the sheet's root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. addView does that below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetAppListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws.
      return new DialogBottomSheetAppListBinding((RelativeLayout) rootView, ivClose, rvApps,
          tvTitle);
    }
    // id is the first lookup that failed. With ivClose present but rvApps and tvTitle missing, the
    // message names rvApps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
