/*
 * Binds the tag_layout_small layout, a RelativeLayout root holding one ImageView and one TextView,
 * to typed fields. Both inflate overloads end in bind, so a layout that lacks either child fails
 * when the binding is created rather than later when a field is used.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class TagLayoutSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tagImg;

  @NonNull
  public final TextView tagText;

  private TagLayoutSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tagImg,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagImg = tagImg;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view gets no parent layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does so only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.tag_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagLayoutSmallBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // A break from this labeled block skips the return and reaches the exception with id still set
    // to the view that was not found. The cast in the return throws ClassCastException if the root
    // is not a RelativeLayout.
    missingId: {
      id = R.id.tag_img;
      ImageView tagImg = ViewBindings.findChildViewById(rootView, id);
      if (tagImg == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new TagLayoutSmallBinding((RelativeLayout) rootView, tagImg, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
