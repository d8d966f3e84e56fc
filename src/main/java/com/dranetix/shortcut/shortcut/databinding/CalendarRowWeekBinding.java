/*
 * Wraps the calendar_row_week layout, a LinearLayout root that is exposed both through getRoot and
 * as rowContainer. Both inflate overloads inflate it and pass it to bind.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetix.shortcut.R;

public final class CalendarRowWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowContainer;

  private CalendarRowWeekBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRowWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRowWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params here. The root is attached below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_row_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRowWeekBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly because the annotation does not stop it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rowContainer names the root view itself, so the root is cast instead of searched. Both
    // fields hold the same LinearLayout. Any other root type throws ClassCastException.
    LinearLayout rowContainer = (LinearLayout) rootView;

    return new CalendarRowWeekBinding((LinearLayout) rootView, rowContainer);
  }
}
