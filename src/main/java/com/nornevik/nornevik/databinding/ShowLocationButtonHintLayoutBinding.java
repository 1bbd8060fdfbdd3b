/*
 * Binds show_location_button_hint_layout, a ConstraintLayout holding two ImageViews, imageView3
 * and ivArrowUp, and a TextView, tvExplanation. Callers get an instance from either inflate
 * overload or by passing an existing root to bind. bind resolves the three ids in order and
 * returns a binding only if all are present; otherwise it throws a NullPointerException carrying
 * the resource name of the first absent id.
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

public final class ShowLocationButtonHintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named imageView3 in the layout. The field keeps that id as it stands.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvExplanation;

  private ShowLocationButtonHintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView ivArrowUp, @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ivArrowUp = ivArrowUp;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowLocationButtonHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowLocationButtonHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is returned even when a parent is given, and layout
    // parameters are made for that parent.
    View root = inflater.inflate(R.layout.show_location_button_hint_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The root is added before bind checks
      // its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowLocationButtonHintLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // The order of checks sets which id is reported. If imageView3 and tvExplanation are both
      // missing, imageView3 is named.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ShowLocationButtonHintLayoutBinding((ConstraintLayout) rootView, imageView3,
          ivArrowUp, tvExplanation);
    }
    // id holds the value from the step that failed, and getResourceName expands it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
