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

public final class FragmentWidgetsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvWidgetsList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentWidgetsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView rvWidgetsList, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.rvWidgetsList = rvWidgetsList;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_widgets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvWidgetsList;
      RecyclerView rvWidgetsList = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetsList == null) {
        break missingId;
      }

      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      return new FragmentWidgetsListBinding((SwipeRefreshLayout) rootView, binding_emptyLayout,
          binding_loadingLayout, rvWidgetsList, srLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
