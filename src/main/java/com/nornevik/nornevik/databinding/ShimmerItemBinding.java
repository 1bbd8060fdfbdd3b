/*
 * Binds shimmer_item, a layout rooted in a CardView that holds a group of four avatar-related
 * views. The steps match the other bindings: inflate without attaching, optionally add the root to
 * the parent, then resolve each id in bind and throw on the first one that is missing. The
 * constructor is private, so instances come only from bind, either directly or through inflate.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShimmerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it, unlike the ImageView used under
   * the same id in the search item bindings.
   */
  @NonNull
  public final View avatarBGView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final CircleImageView avatarView;

  /**
   * A CircleImageView here, where the search item bindings hold an ImageView under the same id
   * name.
   */
  @NonNull
  public final CircleImageView flagView;

  private ShimmerItemBinding(@NonNull CardView rootView, @NonNull View avatarBGView,
      @NonNull RelativeLayout avatarLayout, @NonNull CircleImageView avatarView,
      @NonNull CircleImageView flagView) {
    this.rootView = rootView;
    this.avatarBGView = avatarBGView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.flagView = flagView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root's layout parameters suit that parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.shimmer_item, parent, false);
    // Attaching needs a non-null parent. With a null one, addView throws before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.avatarBGView;
      View avatarBGView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBGView == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.flagView;
      CircleImageView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root must be a CardView for the cast
      // to succeed.
      return new ShimmerItemBinding((CardView) rootView, avatarBGView, avatarLayout, avatarView,
          flagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
