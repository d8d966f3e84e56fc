/*
 * Binds the activity_widget_library layout: bind finds five child views plus an included title
 * view, and wraps the latter in its own LayoutCommonTitleBinding so callers reach the title's
 * children through includeTitle. inflate inflates the layout and hands its root to bind. Any
 * absent child stops bind with a NullPointerException naming the first missing id, and the root
 * must be a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.dranetix.shortcut.R;

public final class ActivityWidgetLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout editEntry;

  @NonNull
  public final LottieAnimationView editLottie;

  /**
   * A nested binding rather than a view; its root is the view found under the includeTitle id.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEditGuide;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWidgetLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout editEntry, @NonNull LottieAnimationView editLottie,
      @NonNull LayoutCommonTitleBinding includeTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView tvEditGuide, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.editEntry = editEntry;
    this.editLottie = editLottie;
    this.includeTitle = includeTitle;
    this.tabLayout = tabLayout;
    this.tvEditGuide = tvEditGuide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passes false so the inflater returns the layout root that bind expects, while the parent
    // still supplies layout params; attaching happens by hand below and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_widget_library, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetLibraryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order, so if editLottie and viewPager are both absent, the break
    // happens at editLottie and only that id is reported.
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

      // The included layout is found as a plain View and null-checked here, then handed to
      // LayoutCommonTitleBinding.bind, which runs before the tabLayout, tvEditGuide and viewPager
      // lookups.
      id = R.id.includeTitle;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_includeTitle = LayoutCommonTitleBinding.bind(includeTitle);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvEditGuide;
      TextView tvEditGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGuide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityWidgetLibraryBinding((ConstraintLayout) rootView, editEntry, editLottie,
          binding_includeTitle, tabLayout, tvEditGuide, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
