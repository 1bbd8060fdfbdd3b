/*
 * Connects the fragment_info layout to typed fields: inflate builds the view tree, bind looks up
 * the card, close icon and recycler view under its root, and the private constructor stores them
 * for callers to reach through the public fields and getRoot. Both inflate overloads end in bind,
 * so a layout without any of the three ids fails when the binding is created rather than at first
 * use.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTopLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvInfoRecyclerView;

  private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTopLayout,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvInfoRecyclerView) {
    this.rootView = rootView;
    this.cvTopLayout = cvTopLayout;
    this.ivClose = ivClose;
    this.rvInfoRecyclerView = rvInfoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done in the next step; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cvTopLayout;
      CardView cvTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvTopLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvInfoRecyclerView;
      RecyclerView rvInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoRecyclerView == null) {
        break missingId;
      }

      return new FragmentInfoBinding((ConstraintLayout) rootView, cvTopLayout, ivClose,
          rvInfoRecyclerView);
    }
    // id still holds the id whose lookup failed, because each break leaves before the next
    // assignment. With ivClose absent, the message names ivClose in package:type/entry form and
    // rvInfoRecyclerView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
