/*
 * Binds the full-screen picture layout by looking up its one TouchImageView under a
 * ConstraintLayout root, and fails with the missing id's resource name if that view is absent.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;
import com.nornevik.nornevik.R;

public final class FragmentPictureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TouchImageView ivFullScreenPictureView;

  private FragmentPictureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchImageView ivFullScreenPictureView) {
    this.rootView = rootView;
    this.ivFullScreenPictureView = ivFullScreenPictureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the add is
    // done explicitly; a true flag with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.fragment_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.ivFullScreenPictureView;
      TouchImageView ivFullScreenPictureView = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenPictureView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentPictureViewBinding((ConstraintLayout) rootView, ivFullScreenPictureView);
    }
    // Reached only through the break; the numeric id is turned into its resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
