/*
 * Holds typed references to the views of the fragment_regist_language layout: a nested
 * progress-bar binding, a next button, a search view, a RecyclerView, three text views, a toolbar
 * and the root itself. inflate creates the tree and hands it to bind. bind resolves each required
 * id in order and throws a NullPointerException naming the first one it cannot find. The root
 * appears twice, once as the private rootView that getRoot returns and once as the public root
 * field. Both refer to the same ConstraintLayout.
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

public final class FragmentRegistLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  /**
   * The same object as rootView, exposed as a public field. bind fills it by casting the root, not
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRegistLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarBinding progressBar, @NonNull QMUIRoundButton rBtnClickNext,
      @NonNull ConstraintLayout root, @NonNull SearchView searchView,
      @NonNull RecyclerView selectedList, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textViewError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rBtnClickNext = rBtnClickNext;
    this.root = root;
    this.searchView = searchView;
    this.selectedList = selectedList;
    this.textView = textView;
    this.textView2 = textView2;
    this.textViewError = textViewError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regist_language, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistLanguageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The order here decides which id is reported; with both progressBar and toolbar absent, the
    // message names progressBar.
    missingId: {
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtn_click_next;
      QMUIRoundButton rBtnClickNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickNext == null) {
        break missingId;
      }

      // The root needs no lookup and cannot trigger a break. The cast runs in the middle of the
      // sequence, so a root that is not a ConstraintLayout fails here with a ClassCastException
      // even if later ids such as searchView are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object as root, so the rootView and
      // root fields end up identical.
      return new FragmentRegistLanguageBinding((ConstraintLayout) rootView, binding_progressBar,
          rBtnClickNext, root, searchView, selectedList, textView, textView2, textViewError,
          toolbar);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
