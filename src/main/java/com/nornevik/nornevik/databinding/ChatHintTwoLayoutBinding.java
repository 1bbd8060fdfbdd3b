/*
 * Maps the chat_hint_two_layout resource onto three public view fields and a private
 * ConstraintLayout root. Callers either use inflate, which creates the tree and then calls bind,
 * or call bind directly on a tree built elsewhere. Either way bind checks each of the three IDs,
 * and the private constructor only ever receives non-null views.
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

public final class ChatHintTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvExplanation;

  private ChatHintTwoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView ivArrowUp,
      @NonNull TextView tvExplanation) {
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
  public static ChatHintTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: without a parent, the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHintTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_hint_two_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null; the inflater
      // itself was told not to attach so that it returns the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHintTwoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ChatHintTwoLayoutBinding((ConstraintLayout) rootView, imageView3, ivArrowUp,
          tvExplanation);
    }
    // getResourceName gives the package-qualified name of the ID left in id by the failed lookup,
    // so the message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
