/*
 * Wraps the calendar_cell_day layout, whose root is a single TextView returned by getRoot. Both
 * inflate overloads build the view and hand it to bind.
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

public final class CalendarCellDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CalendarCellDayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCellDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation. The view is added to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_cell_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellDayBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here. A root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarCellDayBinding((TextView) rootView);
  }
}
