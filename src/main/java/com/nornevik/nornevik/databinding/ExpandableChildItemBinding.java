/*
 * Wraps the expandable_child_item layout: a LinearLayout root with one required TextView. Both
 * inflate overloads end in bind, which finds the text view by id and returns the holder, or throws
 * naming the missing id.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class ExpandableChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChildText;

  /**
   * Private, so every instance comes from bind after the lookup has succeeded.
   */
  private ExpandableChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChildText) {
    this.rootView = rootView;
    this.tvChildText = tvChildText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the item root itself, so bind searches
    // the item and not the parent.
    View root = inflater.inflate(R.layout.expandable_child_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableChildItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvChildText;
      // findChildViewById is generic, so a view with this id that is not a TextView fails the
      // implicit cast with ClassCastException, not a null.
      TextView tvChildText = ViewBindings.findChildViewById(rootView, id);
      if (tvChildText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new ExpandableChildItemBinding((LinearLayout) rootView, tvChildText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
