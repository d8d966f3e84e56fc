/*
 * Wraps the calendar_cell_header layout, a single TextView that getRoot returns typed. Both
 * inflate overloads inflate the view and delegate to bind.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetix.shortcut.R;

public final class CalendarCellHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CalendarCellHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCellHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params during inflation. The root is attached
    // afterwards, and only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_cell_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellHeaderBinding bind(@NonNull View rootView) {
    // Null is checked explicitly because @NonNull is not enforced at run time. A non-TextView root
    // throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarCellHeaderBinding((TextView) rootView);
  }
}
