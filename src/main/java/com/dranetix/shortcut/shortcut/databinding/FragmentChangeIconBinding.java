/*
 * Binds fragment_change_icon, a RelativeLayout root with an icon list, three text views and three
 * included sub-layouts. bind finds each child by id in a fixed order. For each included layout, it
 * passes the found view to that layout's own binding class and stores the resulting binding rather
 * than the raw view. inflate only inflates detached, optionally attaches, and delegates to bind,
 * so every instance has passed the same checks.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class FragmentChangeIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included empty-hint layout, created through EmptyHintBinding.bind, so
   * its views are reached as emptyLayout.hintIV and emptyLayout.hintTitleTV.
   */
  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutGemsUnlockBinding layoutUnlock;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvInstallAll;

  @NonNull
  public final TextView tvSelect;

  private FragmentChangeIconBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutGemsUnlockBinding layoutUnlock,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView rvIcons,
      @NonNull TextView tvHelp, @NonNull TextView tvInstallAll, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layoutUnlock = layoutUnlock;
    this.loadingLayout = loadingLayout;
    this.rvIcons = rvIcons;
    this.tvHelp = tvHelp;
    this.tvInstallAll = tvInstallAll;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root rather than the parent;
    // attaching afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeIconBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // Found as a plain View because it is the root of an included layout; its binding is built
      // right after, before any later id is checked.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged, bypassing
      // the missing-id message below.
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.layoutUnlock;
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      LayoutGemsUnlockBinding binding_layoutUnlock = LayoutGemsUnlockBinding.bind(layoutUnlock);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvIcons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvInstallAll;
      TextView tvInstallAll = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallAll == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new FragmentChangeIconBinding((RelativeLayout) rootView, binding_emptyLayout,
          binding_layoutUnlock, binding_loadingLayout, rvIcons, tvHelp, tvInstallAll, tvSelect);
    }
    // Example: if rvIcons is absent, the three included layouts are bound first, then the break
    // leaves id at R.id.rvIcons and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
