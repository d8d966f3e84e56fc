/*
 * Wraps the gems item layout, a RelativeLayout holding seven required child views. bind looks up
 * each child by id in a fixed order and fails on the first one that is absent, naming its resource
 * in the message. The inflate overloads inflate detached, attach to the parent only on request,
 * and delegate to bind. All fields are set once in the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

@SuppressWarnings("unused")
public final class ItemGemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnGems;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGems;

  private ItemGemsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnGems,
      @NonNull ImageView ivGems, @NonNull AppCompatImageView ivIcon,
      @NonNull RelativeLayout rlProgress, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvCount, @NonNull TextView tvGems) {
    this.rootView = rootView;
    this.btnGems = btnGems;
    this.ivGems = ivGems;
    this.ivIcon = ivIcon;
    this.rlProgress = rlProgress;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvGems = tvGems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns only when all seven views are found. rootView must be a RelativeLayout, or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static ItemGemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several views are missing. For
    // example, if both ivGems and tvCount are absent, only ivGems is named, because the search
    // stops at the first failure.
    missingId: {
      id = R.id.btnGems;
      RelativeLayout btnGems = ViewBindings.findChildViewById(rootView, id);
      if (btnGems == null) {
        break missingId;
      }

      id = R.id.ivGems;
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      return new ItemGemsBinding((RelativeLayout) rootView, btnGems, ivGems, ivIcon, rlProgress,
          tvContent, tvCount, tvGems);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach set to false still gives correct layout params.
    // addView does the attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
