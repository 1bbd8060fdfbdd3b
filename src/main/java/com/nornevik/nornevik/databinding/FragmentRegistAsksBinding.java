/*
 * Binds the registration question layout: bind looks up its views in order under a
 * ConstraintLayout root, wrapping the progress bar slot in its own ProgressBarBinding. The first
 * view not found stops the lookups, and its resource name is put in the thrown exception; inflate
 * only builds the tree and calls bind.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nornevik.nornevik.R;

public final class FragmentRegistAsksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding rather than a plain view, so callers reach the progress bar layout's
   * views through it.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewMain;

  @NonNull
  public final TextView textViewSub;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind once every required view, including the progress bar's
   * layout, has been found.
   */
  private FragmentRegistAsksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarBinding progressBar, @NonNull QMUIRoundButton rBtnClickNext,
      @NonNull SearchView searchView, @NonNull RecyclerView selectedList,
      @NonNull TextView textViewError, @NonNull TextView textViewMain,
      @NonNull TextView textViewSub, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rBtnClickNext = rBtnClickNext;
    this.searchView = searchView;
    this.selectedList = selectedList;
    this.textViewError = textViewError;
    this.textViewMain = textViewMain;
    this.textViewSub = textViewSub;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistAsksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistAsksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the parent is used directly
    // there.
    View root = inflater.inflate(R.layout.fragment_regist_asks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistAsksBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id set to the view that could not be found.
    missingId: {
      id = R.id.progressBar;
      // Found as a plain View first because it is passed to ProgressBarBinding.bind at once,
      // before any later lookups run.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtnClickNext;
      QMUIRoundButton rBtnClickNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickNext == null) {
        break missingId;
      }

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

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewMain;
      TextView textViewMain = ViewBindings.findChildViewById(rootView, id);
      if (textViewMain == null) {
        break missingId;
      }

      id = R.id.textViewSub;
      TextView textViewSub = ViewBindings.findChildViewById(rootView, id);
      if (textViewSub == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; the nested binding is passed where the constructor
      // expects progressBar.
      return new FragmentRegistAsksBinding((ConstraintLayout) rootView, binding_progressBar,
          rBtnClickNext, searchView, selectedList, textViewError, textViewMain, textViewSub,
          toolbar);
    }
    // Only the break path reaches this point; the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
