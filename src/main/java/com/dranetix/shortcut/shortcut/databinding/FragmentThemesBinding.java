/*
 * Wraps the fragment_themes layout, whose root is a SwipeRefreshLayout containing a RecyclerView
 * and two included sub-layouts for empty and loading states. inflate parses the layout and
 * delegates to bind. bind wraps each include in its nested binding, looks up the list and stops at
 * the first missing view with an exception. The root itself is exposed twice, through getRoot and
 * through srLayout.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class FragmentThemesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvThemes;

  /**
   * srLayout is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentThemesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView rvThemes, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.rvThemes = rvThemes;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below when asked.
    View root = inflater.inflate(R.layout.fragment_themes, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of checks decides the error message: with emptyLayout and rvThemes both missing,
      // it names emptyLayout.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before loadingLayout and rvThemes
      // are checked.
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvThemes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      // srLayout needs no lookup because it is the root itself. A root of any other type throws
      // ClassCastException here, after all three children were found.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      return new FragmentThemesBinding((SwipeRefreshLayout) rootView, binding_emptyLayout,
          binding_loadingLayout, rvThemes, srLayout);
    }
    // Turns the last checked id into its resource name; srLayout never reaches this path, since it
    // is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
