package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranetix.shortcut.R;

public final class FragmentWidgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final TabLayout widgetsTabLayout;

  @NonNull
  public final ViewPager widgetsViewPager;

  private FragmentWidgetsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLibrary,
      @NonNull TabLayout widgetsTabLayout, @NonNull ViewPager widgetsViewPager) {
    this.rootView = rootView;
    this.tvLibrary = tvLibrary;
    this.widgetsTabLayout = widgetsTabLayout;
    this.widgetsViewPager = widgetsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tvLibrary;
      TextView tvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = R.id.widgetsTabLayout;
      TabLayout widgetsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetsTabLayout == null) {
        break missingId;
      }

      id = R.id.widgetsViewPager;
      ViewPager widgetsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (widgetsViewPager == null) {
        break missingId;
      }

      return new FragmentWidgetsBinding((LinearLayout) rootView, tvLibrary, widgetsTabLayout,
          widgetsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
