/*
 * Binds the owl_message_layout, a LinearLayout root with an ImageView and a TextView beneath it,
 * to typed fields. The root is exposed twice, as the root and as messageLayout. inflate builds the
 * tree and calls bind. bind looks up the two children by ID and throws naming the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class OwlMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * messageLayout is the same LinearLayout as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView textView;

  private OwlMessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout messageLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.messageLayout = messageLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwlMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwlMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters; attaching follows by hand. attachToParent true
    // with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.owl_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwlMessageLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // messageLayout is cast from the root instead of being searched for. A root that is not a
      // LinearLayout throws ClassCastException before textView is checked.
      LinearLayout messageLayout = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once inside messageLayout, so both fields
      // hold the same view.
      return new OwlMessageLayoutBinding((LinearLayout) rootView, imageView, messageLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
