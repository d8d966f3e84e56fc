/*
 * Holds the calendar_cell_today layout: a FrameLayout root and one required TextView, tv_today.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds tv_today among
 * the root's descendants and builds the holder. If the view is absent, bind throws with the view's
 * resource name.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;

public final class CalendarCellTodayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvToday;

  private CalendarCellTodayBinding(@NonNull FrameLayout rootView, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCellTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent set the root's layout params without attaching
    // it. The root is attached below only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.calendar_cell_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellTodayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the lookup fails, control leaves this block with id set to R.id.tv_today. The code after
    // the block turns that id into its resource name for the exception message.
    missingId: {
      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CalendarCellTodayBinding((FrameLayout) rootView, tvToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
