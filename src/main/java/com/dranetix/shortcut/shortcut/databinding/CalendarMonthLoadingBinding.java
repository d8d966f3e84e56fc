/*
 * Wraps the calendar_month_loading layout, a FrameLayout root with no children that bind looks up.
 * getRoot returns the root typed as a FrameLayout. Both inflate overloads create it and pass it to
 * bind.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetix.shortcut.R;

public final class CalendarMonthLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CalendarMonthLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params here. The root joins the parent afterwards,
    // and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_month_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthLoadingBinding bind(@NonNull View rootView) {
    // Null is refused explicitly because the annotation is not enforced at run time. A root that
    // is not a FrameLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarMonthLoadingBinding((FrameLayout) rootView);
  }
}
