/*
 * Wraps the gem purchase item, a ConstraintLayout holding an icon, a content text, a price text
 * and two plain background views. bind resolves the five children by id in declaration order and
 * throws on the first absent one, naming it by resource name. The inflate overloads inflate
 * detached, attach to the parent only on request, and hand the root to bind.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

@SuppressWarnings("unused")
public final class ItemGemsPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPurchaseGemsIcon;

  @NonNull
  public final AppCompatTextView tvPurchaseGemsContent;

  @NonNull
  public final TextView tvPurchaseGemsPrice;

  /**
   * Typed only as View, so callers get general View methods on it but no widget-specific API.
   */
  @NonNull
  public final View viewPurchaseGemsBackground;

  @NonNull
  public final View viewPurchaseGemsBtnBackground;

  private ItemGemsPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPurchaseGemsIcon, @NonNull AppCompatTextView tvPurchaseGemsContent,
      @NonNull TextView tvPurchaseGemsPrice, @NonNull View viewPurchaseGemsBackground,
      @NonNull View viewPurchaseGemsBtnBackground) {
    this.rootView = rootView;
    this.ivPurchaseGemsIcon = ivPurchaseGemsIcon;
    this.tvPurchaseGemsContent = tvPurchaseGemsContent;
    this.tvPurchaseGemsPrice = tvPurchaseGemsPrice;
    this.viewPurchaseGemsBackground = viewPurchaseGemsBackground;
    this.viewPurchaseGemsBtnBackground = viewPurchaseGemsBtnBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Succeeds only when all five ids resolve beneath rootView. The root must be a ConstraintLayout,
   * or the cast in the return throws.
   */
  @NonNull
  public static ItemGemsPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null check breaks out with id still set to the view just searched. Only the first
    // missing view in this order is reported, and the views after it are never looked up.
    missingId: {
      id = R.id.iv_purchase_gems_icon;
      ImageView ivPurchaseGemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseGemsIcon == null) {
        break missingId;
      }

      id = R.id.tv_purchase_gems_content;
      AppCompatTextView tvPurchaseGemsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseGemsContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_gems_price;
      TextView tvPurchaseGemsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseGemsPrice == null) {
        break missingId;
      }

      id = R.id.view_purchase_gems_background;
      View viewPurchaseGemsBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseGemsBackground == null) {
        break missingId;
      }

      id = R.id.view_purchase_gems_btn_background;
      View viewPurchaseGemsBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseGemsBtnBackground == null) {
        break missingId;
      }

      return new ItemGemsPurchaseBinding((ConstraintLayout) rootView, ivPurchaseGemsIcon,
          tvPurchaseGemsContent, tvPurchaseGemsPrice, viewPurchaseGemsBackground,
          viewPurchaseGemsBtnBackground);
    }
    // Reached only through a break. The resource name makes the exception message readable instead
    // of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGemsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching the view. The attachToParent flag is
    // honoured by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gems_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
