/*
 * Binds layout dialog_bottom_sheet_gallery, a RelativeLayout root holding a RecyclerView
 * rvGalleryDialog and a view tvBack. inflate and bind work as in the other bindings: inflate
 * builds the tree and passes it to bind. bind finds both children by id and throws with the first
 * missing id's name.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class DialogBottomSheetGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvGalleryDialog;

  /**
   * tvBack is typed as plain View, so any view class with this id binds, and only View members are
   * available on it without a cast.
   */
  @NonNull
  public final View tvBack;

  private DialogBottomSheetGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvGalleryDialog, @NonNull View tvBack) {
    this.rootView = rootView;
    this.rvGalleryDialog = rvGalleryDialog;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. When attachToParent is true, addView below attaches
    // the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetGalleryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rvGalleryDialog;
      RecyclerView rvGalleryDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryDialog == null) {
        break missingId;
      }

      id = R.id.tvBack;
      // No type is asked of this lookup beyond View, so it fails only when the id is absent.
      View tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new DialogBottomSheetGalleryBinding((RelativeLayout) rootView, rvGalleryDialog,
          tvBack);
    }
    // rvGalleryDialog is checked before tvBack. If both are missing, the message names
    // rvGalleryDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
