/*
 * Holds typed references to the views of the fragment_regist_country layout: two image views, a
 * nested progress-bar binding, a next button, four text views and a toolbar. inflate builds the
 * tree from that layout and always ends in bind, which finds each required child by id under the
 * given root. If any lookup returns null, bind stops at that point and throws a
 * NullPointerException carrying the missing id's resource name. Otherwise the private constructor
 * stores all references, and getRoot returns the top ConstraintLayout.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nornevik.nornevik.R;

public final class FragmentRegistCountryBinding implements ViewBinding {
  /**
   * The layout's top view; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearCountry1;

  @NonNull
  public final ImageView imageCountry1;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  @NonNull
  public final TextView textCountry1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRegistCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearCountry1, @NonNull ImageView imageCountry1,
      @NonNull ProgressBarBinding progressBar, @NonNull QMUIRoundButton rBtnClickNext,
      @NonNull TextView textCountry1, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textViewError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearCountry1 = clearCountry1;
    this.imageCountry1 = imageCountry1;
    this.progressBar = progressBar;
    this.rBtnClickNext = rBtnClickNext;
    this.textCountry1 = textCountry1;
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
  public static FragmentRegistCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regist_country, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the inflated layout rather than at
      // parent, so bind searches the right tree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistCountryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // clear_country1 is checked first, so a layout missing every listed id reports clear_country1
    // and no later lookup runs.
    missingId: {
      id = R.id.clear_country1;
      ImageView clearCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (clearCountry1 == null) {
        break missingId;
      }

      id = R.id.image_country1;
      ImageView imageCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progressBar view is wrapped in its own binding. Any exception from
      // ProgressBarBinding.bind is thrown past this block unchanged, not turned into the
      // missing-id message below.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtn_click_next;
      QMUIRoundButton rBtnClickNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickNext == null) {
        break missingId;
      }

      id = R.id.text_country1;
      TextView textCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (textCountry1 == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after every lookup has already succeeded.
      return new FragmentRegistCountryBinding((ConstraintLayout) rootView, clearCountry1,
          imageCountry1, binding_progressBar, rBtnClickNext, textCountry1, textView, textView2,
          textViewError, toolbar);
    }
    // The id is the one stored just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
