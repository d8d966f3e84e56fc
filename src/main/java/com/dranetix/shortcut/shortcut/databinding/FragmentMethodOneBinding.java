/*
 * Wraps the fragment_method_one layout so callers reach its button, five step text views and six
 * RatioImageView fields through typed final fields instead of repeated id lookups. Either inflate
 * overload parses the layout and passes the new root to bind. bind looks up each required child by
 * id, casts the root to RelativeLayout and builds the instance through the private constructor. If
 * any child is missing, construction stops with an exception that names its resource, so an
 * existing binding never holds a null field.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.common.widget.RatioImageView;

public final class FragmentMethodOneBinding implements ViewBinding {
  /**
   * rootView is the exact view given to bind, kept private and exposed through getRoot with its
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btWidget;

  @NonNull
  public final TextView step1;

  @NonNull
  public final RatioImageView step1Image;

  /**
   * Step one alone has two image fields, step1Image and step1TwoImage; steps two to five have one
   * each.
   */
  @NonNull
  public final RatioImageView step1TwoImage;

  @NonNull
  public final TextView step2;

  @NonNull
  public final RatioImageView step2Image;

  @NonNull
  public final TextView step3;

  @NonNull
  public final RatioImageView step3Image;

  @NonNull
  public final TextView step4;

  @NonNull
  public final RatioImageView step4Image;

  @NonNull
  public final TextView step5;

  @NonNull
  public final RatioImageView step5Image;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it is reached
   * only after every lookup has succeeded.
   */
  private FragmentMethodOneBinding(@NonNull RelativeLayout rootView, @NonNull Button btWidget,
      @NonNull TextView step1, @NonNull RatioImageView step1Image,
      @NonNull RatioImageView step1TwoImage, @NonNull TextView step2,
      @NonNull RatioImageView step2Image, @NonNull TextView step3,
      @NonNull RatioImageView step3Image, @NonNull TextView step4,
      @NonNull RatioImageView step4Image, @NonNull TextView step5,
      @NonNull RatioImageView step5Image) {
    this.rootView = rootView;
    this.btWidget = btWidget;
    this.step1 = step1;
    this.step1Image = step1Image;
    this.step1TwoImage = step1TwoImage;
    this.step2 = step2;
    this.step2Image = step2Image;
    this.step3 = step3;
    this.step3Image = step3Image;
    this.step4 = step4;
    this.step4Image = step4Image;
    this.step5 = step5;
    this.step5Image = step5Image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMethodOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root has no parent and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMethodOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but the attach flag is
    // always false here. Attaching is done by addView below, so the view returned is the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_method_one, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentMethodOneBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump to the error path below with id still holding
    // that view's id. Control cannot fall out of the block's end, because the block ends in a
    // return.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported: if both btWidget
      // and step3 are absent, the message names btWidget.
      id = R.id.btWidget;
      Button btWidget = ViewBindings.findChildViewById(rootView, id);
      if (btWidget == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step1_image;
      RatioImageView step1Image = ViewBindings.findChildViewById(rootView, id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.step1_two_image;
      RatioImageView step1TwoImage = ViewBindings.findChildViewById(rootView, id);
      if (step1TwoImage == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step2_image;
      RatioImageView step2Image = ViewBindings.findChildViewById(rootView, id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step3_image;
      RatioImageView step3Image = ViewBindings.findChildViewById(rootView, id);
      if (step3Image == null) {
        break missingId;
      }

      id = R.id.step4;
      TextView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step4_image;
      RatioImageView step4Image = ViewBindings.findChildViewById(rootView, id);
      if (step4Image == null) {
        break missingId;
      }

      id = R.id.step5;
      TextView step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step5_image;
      RatioImageView step5Image = ViewBindings.findChildViewById(rootView, id);
      if (step5Image == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Binding any other view gets here
      // only after every id is found, and then fails with ClassCastException.
      return new FragmentMethodOneBinding((RelativeLayout) rootView, btWidget, step1, step1Image,
          step1TwoImage, step2, step2Image, step3, step3Image, step4, step4Image, step5, step5Image);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
