/*
 * Declares the typed view fields for the gems-center layout on top of the data-binding library's
 * ViewDataBinding, which, unlike a plain view binding, can track changes and rebind. The static
 * inflate and bind helpers all delegate to the library, which inflates or maps the
 * activity_gems_center layout and returns an instance of this class. The overloads without a
 * component argument pass in the default binding component.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranetix.shortcut.R;

/**
 * Abstract: concrete instances come from the library through the layout id, and subclasses supply
 * the change-tracking logic.
 */
public abstract class ActivityGemsCenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  /**
   * This is the binding of the included gems-entry layout, not a view.
   */
  @NonNull
  public final IncludeGemsEntryBinding includeGemsEntry;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The view
   * arguments come from the subclass's mapping of the inflated tree.
   */
  public ActivityGemsCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, IncludeGemsEntryBinding includeGemsEntry, ImageView ivClose,
      RelativeLayout rlTitle, RelativeLayout rootLayout, RecyclerView rvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.includeGemsEntry = includeGemsEntry;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.rootLayout = rootLayout;
    this.rvTask = rvTask;
  }

  @NonNull
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take an explicit component; the non-deprecated ones pass
    // DataBindingUtil.getDefaultComponent() into them.
    return ViewDataBinding.<ActivityGemsCenterBinding>inflateInternal(inflater, R.layout.activity_gems_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGemsCenterBinding>inflateInternal(inflater, R.layout.activity_gems_center, null, false, component);
  }

  public static ActivityGemsCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGemsCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class by layout id, so the view must
    // have been inflated from activity_gems_center.
    return (ActivityGemsCenterBinding)bind(component, view, R.layout.activity_gems_center);
  }
}
