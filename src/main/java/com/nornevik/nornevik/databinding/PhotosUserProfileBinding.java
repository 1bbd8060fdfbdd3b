/*
 * Binds the photos_user_profile layout, a FrameLayout root holding an ImageView and a
 * BubbleTextView, to typed fields. inflate builds the tree and passes it to bind. bind finds both
 * children by ID, checking imageView first, and throws naming the first one absent.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.library.bubbleview.BubbleTextView;
import com.nornevik.nornevik.R;

public final class PhotosUserProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * textOneMessage is a BubbleTextView from the bubbleview library. The lookup is typed to it, so
   * the view with this ID in the layout must be that class.
   */
  @NonNull
  public final BubbleTextView textOneMessage;

  private PhotosUserProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull BubbleTextView textOneMessage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textOneMessage = textOneMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. addView below performs attachment, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.photos_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosUserProfileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // imageView is checked before textOneMessage. If both are missing, the exception names
    // imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textOneMessage;
      BubbleTextView textOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOneMessage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // when both children exist.
      return new PhotosUserProfileBinding((FrameLayout) rootView, imageView, textOneMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
