/*
 * Declares the data-binding type for the include_gems_entry layout, holding six typed views: two
 * plain Views, two ImageViews, a LinearLayout and a TextView. The field values come from the
 * constructor, which a concrete subclass fills; the static bind and inflate methods never
 * construct directly but go through ViewDataBinding's bind and inflateInternal with the layout id
 * and cast the result to this type. Overloads without a component parameter supply
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated ones that take it.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public abstract class IncludeGemsEntryBinding extends ViewDataBinding {
  @NonNull
  public final View bgGems;

  @NonNull
  public final ImageView gemsNew;

  @NonNull
  public final View gemsRedDot;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final LinearLayout llGemsEntry;

  @NonNull
  public final TextView tvGems;

  /**
   * Takes each view already resolved by the caller and only stores it; nothing is looked up here.
   */
  public IncludeGemsEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgGems, ImageView gemsNew, View gemsRedDot, ImageView ivGems, LinearLayout llGemsEntry,
      TextView tvGems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgGems = bgGems;
    this.gemsNew = gemsNew;
    this.gemsRedDot = gemsRedDot;
    this.ivGems = ivGems;
    this.llGemsEntry = llGemsEntry;
    this.tvGems = tvGems;
  }

  public static IncludeGemsEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGemsEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeGemsEntryBinding)bind(component, view, R.layout.include_gems_entry);
  }

  @Deprecated
  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IncludeGemsEntryBinding)inflateInternal(inflater, R.layout.include_gems_entry, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is returned unattached.
    return (IncludeGemsEntryBinding)inflateInternal(inflater, R.layout.include_gems_entry, null, false, component);
  }
}
