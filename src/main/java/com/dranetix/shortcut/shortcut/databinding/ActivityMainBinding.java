package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final IncludeGemsEntryBinding includeGemsEntry;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView navigationIcons;

  @NonNull
  public final TextView navigationSetting;

  @NonNull
  public final TextView navigationThemes;

  @NonNull
  public final TextView navigationWidgets;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull IncludeGemsEntryBinding includeGemsEntry,
      @NonNull ImageView ivHelp, @NonNull LinearLayout llTitle, @NonNull TextView navigationIcons,
      @NonNull TextView navigationSetting, @NonNull TextView navigationThemes,
      @NonNull TextView navigationWidgets) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.includeGemsEntry = includeGemsEntry;
    this.ivHelp = ivHelp;
    this.llTitle = llTitle;
    this.navigationIcons = navigationIcons;
    this.navigationSetting = navigationSetting;
    this.navigationThemes = navigationThemes;
    this.navigationWidgets = navigationWidgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.includeGemsEntry;
      View includeGemsEntry = ViewBindings.findChildViewById(rootView, id);
      if (includeGemsEntry == null) {
        break missingId;
      }
      IncludeGemsEntryBinding binding_includeGemsEntry = IncludeGemsEntryBinding.bind(includeGemsEntry);

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.navigationIcons;
      TextView navigationIcons = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcons == null) {
        break missingId;
      }

      id = R.id.navigationSetting;
      TextView navigationSetting = ViewBindings.findChildViewById(rootView, id);
      if (navigationSetting == null) {
        break missingId;
      }

      id = R.id.navigationThemes;
      TextView navigationThemes = ViewBindings.findChildViewById(rootView, id);
      if (navigationThemes == null) {
        break missingId;
      }

      id = R.id.navigationWidgets;
      TextView navigationWidgets = ViewBindings.findChildViewById(rootView, id);
      if (navigationWidgets == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, fragmentContainer,
          binding_includeGemsEntry, ivHelp, llTitle, navigationIcons, navigationSetting,
          navigationThemes, navigationWidgets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
