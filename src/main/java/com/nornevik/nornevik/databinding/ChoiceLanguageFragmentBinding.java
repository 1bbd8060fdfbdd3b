/*
 * Binds choice_language_fragment, whose root is a LinearLayout, to its search field, list and
 * toolbar. inflate creates the tree and bind resolves each child by ID in the order searchView,
 * selectedList, toolbar, throwing on the first one absent; the private constructor then only
 * stores the results.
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

public final class ChoiceLanguageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.searchView must be an androidx.appcompat SearchView: the lookup is
   * generic, so a view of another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView selectedList;

  /**
   * Like searchView, this must be the androidx.appcompat Toolbar class, not
   * android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private ChoiceLanguageFragmentBinding(@NonNull LinearLayout rootView,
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
  public static ChoiceLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the next step so the call
    // returns the layout root, which bind expects.
    View root = inflater.inflate(R.layout.choice_language_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceLanguageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ChoiceLanguageFragmentBinding((LinearLayout) rootView, searchView, selectedList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
