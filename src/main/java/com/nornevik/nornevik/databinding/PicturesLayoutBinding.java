/*
 * Binds the pictures_layout, a LinearLayout root with one RoundedImageView child, to a typed
 * field. inflate builds the tree and passes the root to bind. bind finds the child by ID and
 * throws if it is missing.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevik.nornevik.R;

public final class PicturesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * moreImage comes from the roundedimageview library, so the view with this ID in the layout must
   * be a RoundedImageView.
   */
  @NonNull
  public final RoundedImageView moreImage;

  private PicturesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView moreImage) {
    this.rootView = rootView;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only resolves the root's layout parameters. Attaching is done by hand
    // next and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.pictures_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturesLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // There is a single lookup, so a break always reports moreImage's ID.
    missingId: {
      id = R.id.moreImage;
      RoundedImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PicturesLayoutBinding((LinearLayout) rootView, moreImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
