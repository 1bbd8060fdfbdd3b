/*
 * Holds typed references into the fragment_interests_choice layout, whose LinearLayout root has a
 * search view, a recycler view and a toolbar beneath it. Both inflate overloads inflate without
 * attaching, add the root to the parent only when asked, and then hand it to bind. bind finds the
 * three views and builds the instance.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class FragmentInterestsChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentInterestsChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView searchView, @NonNull RecyclerView selectedList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.selectedList = selectedList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestsChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into layout params, so the
    // container it is later added to supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestsChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interests_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestsChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both searchView and toolbar
      // are absent, only searchView is reported.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectedList;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only when the given root is a LinearLayout; any other root type throws
      // ClassCastException after all three lookups have succeeded.
      return new FragmentInterestsChoiceBinding((LinearLayout) rootView, searchView, selectedList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
