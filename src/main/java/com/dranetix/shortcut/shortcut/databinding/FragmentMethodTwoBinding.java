/*
 * Wraps the fragment_method_two layout, whose root is a LinearLayout, and exposes four
 * RatioImageView fields, an inner LinearLayout and four step text views as typed final fields. The
 * inflate overloads parse the layout and delegate to bind. bind looks up each child by id in a
 * fixed order, stops at the first missing one with an exception naming it, and otherwise casts the
 * root and calls the private constructor. Every field is final and non-null once construction
 * succeeds.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.common.widget.RatioImageView;

public final class FragmentMethodTwoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView image1;

  @NonNull
  public final RatioImageView image2;

  @NonNull
  public final RatioImageView image3;

  @NonNull
  public final RatioImageView image4;

  /**
   * llSecondMethod is looked up by id among the root's children, so it is a separate view from
   * rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llSecondMethod;

  @NonNull
  public final TextView secondStep1;

  @NonNull
  public final TextView secondStep2;

  @NonNull
  public final TextView secondStep3;

  @NonNull
  public final TextView secondStep4;

  /**
   * Private, so instances come only from bind after all nine lookups succeed.
   */
  private FragmentMethodTwoBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView image1,
      @NonNull RatioImageView image2, @NonNull RatioImageView image3,
      @NonNull RatioImageView image4, @NonNull LinearLayout llSecondMethod,
      @NonNull TextView secondStep1, @NonNull TextView secondStep2, @NonNull TextView secondStep3,
      @NonNull TextView secondStep4) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.llSecondMethod = llSecondMethod;
    this.secondStep1 = secondStep1;
    this.secondStep2 = secondStep2;
    this.secondStep3 = secondStep3;
    this.secondStep4 = secondStep4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMethodTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMethodTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the parent only informs layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_method_two, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMethodTwoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // On a failed lookup, break leaves the block with id set to that view, so the code below can
    // name it.
    missingId: {
      // The order of checks decides which view an error names: with image3 and second_step2 both
      // missing, the message names image3.
      id = R.id.image1;
      RatioImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      RatioImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      RatioImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      RatioImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.llSecondMethod;
      LinearLayout llSecondMethod = ViewBindings.findChildViewById(rootView, id);
      if (llSecondMethod == null) {
        break missingId;
      }

      id = R.id.second_step1;
      TextView secondStep1 = ViewBindings.findChildViewById(rootView, id);
      if (secondStep1 == null) {
        break missingId;
      }

      id = R.id.second_step2;
      TextView secondStep2 = ViewBindings.findChildViewById(rootView, id);
      if (secondStep2 == null) {
        break missingId;
      }

      id = R.id.second_step3;
      TextView secondStep3 = ViewBindings.findChildViewById(rootView, id);
      if (secondStep3 == null) {
        break missingId;
      }

      id = R.id.second_step4;
      TextView secondStep4 = ViewBindings.findChildViewById(rootView, id);
      if (secondStep4 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type that still has all nine children.
      return new FragmentMethodTwoBinding((LinearLayout) rootView, image1, image2, image3, image4,
          llSecondMethod, secondStep1, secondStep2, secondStep3, secondStep4);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id; any later missing views are found only
    // after this one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
