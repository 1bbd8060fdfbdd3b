/*
 * Wraps the expandable_parent_item layout, whose ConstraintLayout root also serves as
 * clParentLayout, together with an arrow image, two text views and a separator. The inflate
 * overloads inflate the layout and hand the root to bind. bind checks the four children in a fixed
 * order and stops at the first absent one, so the error names only that id. The holder is built
 * only after every lookup succeeds.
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

public final class ExpandableParentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root rather than looking it up; changes to
   * either affect both.
   */
  @NonNull
  public final ConstraintLayout clParentLayout;

  @NonNull
  public final ImageView ivParentArrow;

  @NonNull
  public final TextView tvParentTimestamp;

  @NonNull
  public final TextView tvPatentText;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private; bind passes the root twice, as rootView and as clParentLayout.
   */
  private ExpandableParentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParentLayout, @NonNull ImageView ivParentArrow,
      @NonNull TextView tvParentTimestamp, @NonNull TextView tvPatentText,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.clParentLayout = clParentLayout;
    this.ivParentArrow = ivParentArrow;
    this.tvParentTimestamp = tvParentTimestamp;
    this.tvPatentText = tvPatentText;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the item root, which bind needs; attaching, if asked,
    // is done by addView below.
    View root = inflater.inflate(R.layout.expandable_parent_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableParentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Not looked up by id; the root view itself is taken, and this cast throws
      // ClassCastException before any child is checked if the root is not a ConstraintLayout.
      ConstraintLayout clParentLayout = (ConstraintLayout) rootView;

      // Order decides what is reported: if both the arrow and the timestamp are absent, only
      // ivParentArrow appears in the message.
      id = R.id.ivParentArrow;
      ImageView ivParentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivParentArrow == null) {
        break missingId;
      }

      id = R.id.tvParentTimestamp;
      // A view with this id that is not a TextView throws ClassCastException on the generic return
      // instead of breaking out.
      TextView tvParentTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvParentTimestamp == null) {
        break missingId;
      }

      id = R.id.tvPatentText;
      TextView tvPatentText = ViewBindings.findChildViewById(rootView, id);
      if (tvPatentText == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ExpandableParentItemBinding((ConstraintLayout) rootView, clParentLayout,
          ivParentArrow, tvParentTimestamp, tvPatentText, viewSeparator);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
