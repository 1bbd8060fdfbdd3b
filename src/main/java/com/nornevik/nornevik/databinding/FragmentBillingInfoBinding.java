/*
 * Wraps the fragment_billing_info layout: a ConstraintLayout root with fifteen required children,
 * namely images, linear layouts, text views and an androidx Toolbar. The inflate overloads inflate
 * the layout into the root view and always hand it to bind, so both ways of getting a holder run
 * the same checks. bind looks up each child by id in declaration order, leaving the label block at
 * the first null. It throws a NullPointerException that names that one id, so a layout missing
 * several children reports only the earliest in this order. When all lookups succeed, the private
 * constructor stores every reference in a public final field.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class FragmentBillingInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView13;

  /**
   * The androidx appcompat Toolbar type; a view with this id of another Toolbar class would not
   * pass the typed lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBuyMatePoints;

  @NonNull
  public final TextView tvGetPoints;

  @NonNull
  public final TextView tvOwnedPoints;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTranslationTap;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWhatElse;

  @NonNull
  public final TextView tvWipPlan;

  /**
   * Private, so no holder exists with a null field: bind calls this only after all fifteen lookups
   * have returned non-null views.
   */
  private FragmentBillingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textView13, @NonNull Toolbar toolbar,
      @NonNull TextView tvBuyMatePoints, @NonNull TextView tvGetPoints,
      @NonNull TextView tvOwnedPoints, @NonNull TextView tvPrice,
      @NonNull TextView tvTranslationTap, @NonNull TextView tvUserName,
      @NonNull TextView tvWhatElse, @NonNull TextView tvWipPlan) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.tvBuyMatePoints = tvBuyMatePoints;
    this.tvGetPoints = tvGetPoints;
    this.tvOwnedPoints = tvOwnedPoints;
    this.tvPrice = tvPrice;
    this.tvTranslationTap = tvTranslationTap;
    this.tvUserName = tvUserName;
    this.tvWhatElse = tvWhatElse;
    this.tvWipPlan = tvWipPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then has no layout params from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the fragment root; with
    // true, LayoutInflater would return parent, and bind would look for children and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_billing_info, parent, false);
    // Attaching happens only after inflation, and only with a non-null parent, since addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup, so after a break it holds exactly the id that was not
    // found; for example, if tvPrice is absent, bind has already found the ten views before it and
    // stops here without looking at the four after it.
    missingId: {
      id = R.id.imageView7;
      // The generic return is cast to the declared type, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById searches inside rootView for the id; the root itself is not a candidate
      // even if it carries the id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBuyMatePoints;
      TextView tvBuyMatePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMatePoints == null) {
        break missingId;
      }

      id = R.id.tvGetPoints;
      TextView tvGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPoints == null) {
        break missingId;
      }

      id = R.id.tvOwnedPoints;
      TextView tvOwnedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnedPoints == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTranslationTap;
      TextView tvTranslationTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationTap == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWhatElse;
      TextView tvWhatElse = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatElse == null) {
        break missingId;
      }

      id = R.id.tvWipPlan;
      TextView tvWipPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvWipPlan == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws; it is checked last, after all
      // children were found.
      return new FragmentBillingInfoBinding((ConstraintLayout) rootView, imageView7, imageView8,
          linearLayout2, linearLayout3, linearLayout4, textView13, toolbar, tvBuyMatePoints,
          tvGetPoints, tvOwnedPoints, tvPrice, tvTranslationTap, tvUserName, tvWhatElse, tvWipPlan);
    }
    // getResourceName gives the package:type/name form of the id; an id with no resource entry
    // would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
