/*
 * Wraps the layout fragment_users in an object exposing its required views as final fields. These
 * are a recycler view, a shimmer placeholder container, a swipe-to-refresh container and an
 * included message layout. inflate builds the tree and passes it to bind, which finds each child
 * by id and wraps the message layout in an OwlMessageLayoutBinding. bind then returns the instance
 * or throws naming the first missing id.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nornevik.nornevik.R;

public final class FragmentUsersBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as fragmentUsers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a child, so it and rootView are interchangeable.
   */
  @NonNull
  public final ConstraintLayout fragmentUsers;

  /**
   * A nested binding for an included layout rather than a plain view.
   */
  @NonNull
  public final OwlMessageLayoutBinding messageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; only bind calls it, and only after every lookup has succeeded.
   */
  private FragmentUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentUsers, @NonNull OwlMessageLayoutBinding messageLayout,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentUsers = fragmentUsers;
    this.messageLayout = messageLayout;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; false keeps the returned view as the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Reuses the root instead of looking it up, because findChildViewById searches only below
      // rootView. This cast runs before any lookup, so a wrong root type fails before any child is
      // checked.
      ConstraintLayout fragmentUsers = (ConstraintLayout) rootView;

      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      // OwlMessageLayoutBinding.bind checks the included layout's own children, so a gap there
      // also aborts this bind.
      OwlMessageLayoutBinding binding_messageLayout = OwlMessageLayoutBinding.bind(messageLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentUsersBinding((ConstraintLayout) rootView, fragmentUsers,
          binding_messageLayout, recyclerView, shimmerViewContainer, swipeRefreshLayout);
    }
    // Only a break reaches here; a missing recycler_view, for instance, yields a message ending in
    // "id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
