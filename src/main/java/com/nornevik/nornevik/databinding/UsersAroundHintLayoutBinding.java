/*
 * Gives typed access to the arrow image and explanation text of users_around_hint_layout, whose
 * root is a ConstraintLayout. The static inflate methods build the view and delegate to bind,
 * which can also be used on an existing view. bind checks both children before constructing the
 * object, so a returned binding always holds non-null views.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class UsersAroundHintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvExplanation;

  private UsersAroundHintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowUp, @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.ivArrowUp = ivArrowUp;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersAroundHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersAroundHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. It must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.users_around_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersAroundHintLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // If ivArrowUp is missing, the break happens with id still R.id.ivArrowUp. tvExplanation is
    // then not searched, and the message names the arrow view.
    missingId: {
      id = R.id.ivArrowUp;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      return new UsersAroundHintLayoutBinding((ConstraintLayout) rootView, ivArrowUp,
          tvExplanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
