/*
 * Gives typed access to the views of the cd_t layout. Inflate builds the tree from R.layout.cd_t
 * and hands its root to bind. Bind requires four children below the root, in order calendar, ivBg,
 * ll_root and month_label, and throws at the first absent one. Unlike cd_o, there is no month bar
 * or week label. The root RelativeLayout also serves as widgetContainer.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class CdTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final LinearLayout calendar;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final LinearLayout llRoot;
  @NonNull
  public final TextView monthLabel;
  @NonNull
  public final RelativeLayout widgetContainer;

  private CdTBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout calendar,
      @NonNull ImageView ivBg, @NonNull LinearLayout llRoot, @NonNull TextView monthLabel,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivBg = ivBg;
    this.llRoot = llRoot;
    this.monthLabel = monthLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens in addView. So a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cd_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdTBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    @SuppressWarnings("CodeBlock2Expr")
    int id;
    missingId: {
      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The resource is named ll_root but is stored in llRoot.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      // The root is reused as the container, cast after all four children were found.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new CdTBinding((RelativeLayout) rootView, calendar, ivBg, llRoot, monthLabel,
          widgetContainer);
    }
    // Only a break leads here, with id set to the failed lookup. A missing month_label, for
    // instance, is reported by its resource name after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
