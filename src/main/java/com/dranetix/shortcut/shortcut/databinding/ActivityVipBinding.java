/*
 * Holds direct references to the views of the activity_vip layout so callers reach them without
 * repeated lookups. Instances come only from bind, which both inflate methods reach after
 * inflating the layout. bind looks up each of the twenty-five child ids in turn and stops at the
 * first one that is absent, throwing with its resource name; otherwise it passes every view to the
 * private constructor. The root must be a ConstraintLayout, and no field changes after
 * construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVipMonth;

  @NonNull
  public final LinearLayout hsvVip;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipMonth;

  @NonNull
  public final ImageView ivVipWeek;

  @NonNull
  public final ImageView ivVipYear;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final LinearLayout layoutYear;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final TextView tvVip2;

  @NonNull
  public final TextView tvVip3;

  @NonNull
  public final TextView tvVipAds;

  @NonNull
  public final TextView tvVipCancel;

  /**
   * Typed as RelativeLayout: the view with id tv_vip_continue is assigned to this type, so code
   * that treats it as a TextView will not compile.
   */
  @NonNull
  public final RelativeLayout tvVipContinue;

  @NonNull
  public final TextView tvVipFree;

  @NonNull
  public final TextView tvVipMonth;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView tvVipWeek;

  @NonNull
  public final TextView tvVipYear;

  @NonNull
  public final RecyclerView vp2Vip;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null; the parameter order must match the call in bind exactly, since many parameters share
   * a type and a swap would still compile.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnVipMonth,
      @NonNull LinearLayout hsvVip, @NonNull ImageView ivArrows, @NonNull ImageView ivClose,
      @NonNull ImageView ivVip, @NonNull ImageView ivVipMonth, @NonNull ImageView ivVipWeek,
      @NonNull ImageView ivVipYear, @NonNull LinearLayout layoutWeek,
      @NonNull LinearLayout layoutYear, @NonNull NestedScrollView nsView,
      @NonNull TextView tvPolicy, @NonNull TextView tvSub, @NonNull TextView tvVip1,
      @NonNull TextView tvVip2, @NonNull TextView tvVip3, @NonNull TextView tvVipAds,
      @NonNull TextView tvVipCancel, @NonNull RelativeLayout tvVipContinue,
      @NonNull TextView tvVipFree, @NonNull TextView tvVipMonth, @NonNull TextView tvVipTips,
      @NonNull TextView tvVipWeek, @NonNull TextView tvVipYear, @NonNull RecyclerView vp2Vip) {
    this.rootView = rootView;
    this.btnVipMonth = btnVipMonth;
    this.hsvVip = hsvVip;
    this.ivArrows = ivArrows;
    this.ivClose = ivClose;
    this.ivVip = ivVip;
    this.ivVipMonth = ivVipMonth;
    this.ivVipWeek = ivVipWeek;
    this.ivVipYear = ivVipYear;
    this.layoutWeek = layoutWeek;
    this.layoutYear = layoutYear;
    this.nsView = nsView;
    this.tvPolicy = tvPolicy;
    this.tvSub = tvSub;
    this.tvVip1 = tvVip1;
    this.tvVip2 = tvVip2;
    this.tvVip3 = tvVip3;
    this.tvVipAds = tvVipAds;
    this.tvVipCancel = tvVipCancel;
    this.tvVipContinue = tvVipContinue;
    this.tvVipFree = tvVipFree;
    this.tvVipMonth = tvVipMonth;
    this.tvVipTips = tvVipTips;
    this.tvVipWeek = tvVipWeek;
    this.tvVipYear = tvVipYear;
    this.vp2Vip = vp2Vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout params declared on the root in XML
   * are not applied to the returned root.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always passes false here so the inflater returns the layout's own root rather than the
    // parent, which bind needs; the parent is still passed so the root's layout params are
    // generated from it.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToRoot) {
      // Attachment is done by hand after inflation; with attachToRoot true and a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so at a break id names the view that failed. For
    // example, if iv_close is absent, btn_vip_month, hsv_vip and ivArrows succeed, id holds
    // R.id.iv_close, and the message names that resource. Lookups run in declaration order, so
    // only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.btn_vip_month;
      TextView btnVipMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnVipMonth == null) {
        break missingId;
      }

      id = R.id.hsv_vip;
      LinearLayout hsvVip = ViewBindings.findChildViewById(rootView, id);
      if (hsvVip == null) {
        break missingId;
      }

      id = R.id.ivArrows;
      ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivArrows == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_month;
      ImageView ivVipMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMonth == null) {
        break missingId;
      }

      id = R.id.iv_vip_week;
      ImageView ivVipWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWeek == null) {
        break missingId;
      }

      id = R.id.iv_vip_year;
      ImageView ivVipYear = ViewBindings.findChildViewById(rootView, id);
      if (ivVipYear == null) {
        break missingId;
      }

      id = R.id.layout_week;
      LinearLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.layout_year;
      LinearLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_vip1;
      TextView tvVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip1 == null) {
        break missingId;
      }

      id = R.id.tv_vip2;
      TextView tvVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip2 == null) {
        break missingId;
      }

      id = R.id.tv_vip3;
      TextView tvVip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_ads;
      TextView tvVipAds = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAds == null) {
        break missingId;
      }

      id = R.id.tvVipCancel;
      TextView tvVipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCancel == null) {
        break missingId;
      }

      id = R.id.tv_vip_continue;
      RelativeLayout tvVipContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContinue == null) {
        break missingId;
      }

      id = R.id.tvVipFree;
      TextView tvVipFree = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFree == null) {
        break missingId;
      }

      id = R.id.tv_vip_month;
      TextView tvVipMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMonth == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_week;
      TextView tvVipWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvVipWeek == null) {
        break missingId;
      }

      id = R.id.tv_vip_year;
      TextView tvVipYear = ViewBindings.findChildViewById(rootView, id);
      if (tvVipYear == null) {
        break missingId;
      }

      id = R.id.vp2_vip;
      RecyclerView vp2Vip = ViewBindings.findChildViewById(rootView, id);
      if (vp2Vip == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed; the cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new ActivityVipBinding((ConstraintLayout) rootView, btnVipMonth, hsvVip, ivArrows,
          ivClose, ivVip, ivVipMonth, ivVipWeek, ivVipYear, layoutWeek, layoutYear, nsView,
          tvPolicy, tvSub, tvVip1, tvVip2, tvVip3, tvVipAds, tvVipCancel, tvVipContinue, tvVipFree,
          tvVipMonth, tvVipTips, tvVipWeek, tvVipYear, vp2Vip);
    }
    // Turns the numeric id left by the failed step into its resource name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
