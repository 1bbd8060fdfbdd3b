/*
 * Gives the fragment_mate_club screen typed access to twelve child views under a ConstraintLayout
 * root, among them three TabItem entries, a TabLayout, a shimmer container and a recycler list.
 * The inflate overloads produce the view tree, and bind walks the ids one at a time. It keeps the
 * current id in a local so that the shared failure path can name it, and it calls the constructor
 * only when every lookup succeeds. Fields are final and set once, so each newly inflated tree
 * needs its own binding.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.nornevik.nornevik.R;

public final class FragmentMateClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blueView;

  @NonNull
  public final FrameLayout flClubHint;

  @NonNull
  public final ImageView ivAddClub;

  @NonNull
  public final ImageView ivSpinAnimation;

  @NonNull
  public final RecyclerView rvMateClubList;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TabItem tabAll;

  @NonNull
  public final TabItem tabClipped;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabOwned;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMateClubBinding(@NonNull ConstraintLayout rootView, @NonNull View blueView,
      @NonNull FrameLayout flClubHint, @NonNull ImageView ivAddClub,
      @NonNull ImageView ivSpinAnimation, @NonNull RecyclerView rvMateClubList,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TabItem tabAll,
      @NonNull TabItem tabClipped, @NonNull TabLayout tabLayout, @NonNull TabItem tabOwned,
      @NonNull TextView textView8, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blueView = blueView;
    this.flClubHint = flClubHint;
    this.ivAddClub = ivAddClub;
    this.ivSpinAnimation = ivSpinAnimation;
    this.rvMateClubList = rvMateClubList;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tabAll = tabAll;
    this.tabClipped = tabClipped;
    this.tabLayout = tabLayout;
    this.tabOwned = tabOwned;
    this.textView8 = textView8;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMateClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are dropped, and the container it is
    // later added to supplies default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMateClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false even when attaching. With true it would return the parent
    // instead of the layout root, and bind would then search the wrong view and its
    // ConstraintLayout cast would fail.
    View root = inflater.inflate(R.layout.fragment_mate_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMateClubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for twelve nested ifs. Any null lookup breaks out past the
    // return to the error code, with id left at the entry that failed.
    missingId: {
      id = R.id.blueView;
      View blueView = ViewBindings.findChildViewById(rootView, id);
      if (blueView == null) {
        break missingId;
      }

      id = R.id.fl_club_hint;
      FrameLayout flClubHint = ViewBindings.findChildViewById(rootView, id);
      if (flClubHint == null) {
        break missingId;
      }

      id = R.id.iv_add_club;
      ImageView ivAddClub = ViewBindings.findChildViewById(rootView, id);
      if (ivAddClub == null) {
        break missingId;
      }

      id = R.id.ivSpinAnimation;
      ImageView ivSpinAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinAnimation == null) {
        break missingId;
      }

      id = R.id.rvMateClubList;
      RecyclerView rvMateClubList = ViewBindings.findChildViewById(rootView, id);
      if (rvMateClubList == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TabItem tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabClipped;
      TabItem tabClipped = ViewBindings.findChildViewById(rootView, id);
      if (tabClipped == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabOwned;
      TabItem tabOwned = ViewBindings.findChildViewById(rootView, id);
      if (tabOwned == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. tabAll, tabClipped
      // and tabOwned share the TabItem type, and ivAddClub and ivSpinAnimation are both ImageView,
      // so swapping any of them would compile but bind the wrong views.
      return new FragmentMateClubBinding((ConstraintLayout) rootView, blueView, flClubHint,
          ivAddClub, ivSpinAnimation, rvMateClubList, shimmerViewContainer, tabAll, tabClipped,
          tabLayout, tabOwned, textView8, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing tabAll is reported as
    // "com.nornevik.nornevik:id/tabAll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
