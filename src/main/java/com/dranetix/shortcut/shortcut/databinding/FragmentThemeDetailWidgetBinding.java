/*
 * Wraps the fragment_theme_detail_widget layout, giving typed access to an edit entry, a Lottie
 * animation view, a RecyclerView, a guide text view and three included sub-layouts. For each
 * include, bind finds the view and hands it to the matching nested binding's bind, so the empty,
 * unlock and loading parts are reached through those nested bindings rather than raw views.
 * Lookups run in a fixed order and stop at the first missing view with an exception naming it. The
 * ConstraintLayout root is cast last and passed with all parts to the private constructor.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dranetix.shortcut.R;

public final class FragmentThemeDetailWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout editEntry;

  @NonNull
  public final LottieAnimationView editLottie;

  /**
   * Holds a nested binding, not a view; the included views are reached through its own fields.
   */
  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutGemsUnlockBinding layoutUnlock;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvWidgets;

  @NonNull
  public final TextView tvEditGuide;

  /**
   * Private, so instances come only from bind after every lookup and nested bind has succeeded.
   */
  private FragmentThemeDetailWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout editEntry, @NonNull LottieAnimationView editLottie,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutGemsUnlockBinding layoutUnlock,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView rvWidgets,
      @NonNull TextView tvEditGuide) {
    this.rootView = rootView;
    this.editEntry = editEntry;
    this.editLottie = editLottie;
    this.emptyLayout = emptyLayout;
    this.layoutUnlock = layoutUnlock;
    this.loadingLayout = loadingLayout;
    this.rvWidgets = rvWidgets;
    this.tvEditGuide = tvEditGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeDetailWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeDetailWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_theme_detail_widget, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeDetailWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id holding the missing view's id.
    missingId: {
      id = R.id.editEntry;
      RelativeLayout editEntry = ViewBindings.findChildViewById(rootView, id);
      if (editEntry == null) {
        break missingId;
      }

      id = R.id.editLottie;
      LottieAnimationView editLottie = ViewBindings.findChildViewById(rootView, id);
      if (editLottie == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // The include is found as a plain View; its concrete type is checked by the nested binding,
      // not here.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws leaves this
      // method before rvWidgets or tvEditGuide are checked.
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.layoutUnlock;
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      // Only the include's own id is checked here; the views inside it are looked up by
      // LayoutGemsUnlockBinding.bind.
      LayoutGemsUnlockBinding binding_layoutUnlock = LayoutGemsUnlockBinding.bind(layoutUnlock);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvWidgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      id = R.id.tvEditGuide;
      TextView tvEditGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentThemeDetailWidgetBinding((ConstraintLayout) rootView, editEntry, editLottie,
          binding_emptyLayout, binding_layoutUnlock, binding_loadingLayout, rvWidgets, tvEditGuide);
    }
    // Only ids this method looks up itself reach this message; a failure inside an include
    // surfaces from the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
