/*
 * Holds typed references to the views of the fragment_regist_introduction layout: two text inputs
 * with their TextInputLayout wrappers, three labels, a next button, a toolbar and two nested
 * bindings. One of the nested bindings is for the progress bar and one for a registration-finished
 * layout. inflate builds the view tree and then calls bind, which checks each required id in a
 * fixed sequence. A missing id ends the sequence with a NullPointerException that names it. When
 * every id is found, the private constructor stores the references, and getRoot returns the top
 * ConstraintLayout.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nornevik.nornevik.R;

public final class FragmentRegistIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUserOneMessage;

  /**
   * A binding for the included registration-finished layout, not a View; this file holds two
   * nested bindings, this one and progressBar.
   */
  @NonNull
  public final RegistrationFinishedLayoutBinding layoutProgress;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  @NonNull
  public final TextInputLayout textInputAboutYou;

  @NonNull
  public final TextInputLayout textInputTweet;

  @NonNull
  public final TextView textViewAboutYou;

  @NonNull
  public final TextView textViewAboutYouShort;

  @NonNull
  public final TextView textViewTweet;

  @NonNull
  public final TextInputEditText tietInputAboutYou;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after each argument has been checked for null.
   */
  private FragmentRegistIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUserOneMessage, @NonNull RegistrationFinishedLayoutBinding layoutProgress,
      @NonNull ProgressBarBinding progressBar, @NonNull QMUIRoundButton rBtnClickNext,
      @NonNull TextInputLayout textInputAboutYou, @NonNull TextInputLayout textInputTweet,
      @NonNull TextView textViewAboutYou, @NonNull TextView textViewAboutYouShort,
      @NonNull TextView textViewTweet, @NonNull TextInputEditText tietInputAboutYou,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etUserOneMessage = etUserOneMessage;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.rBtnClickNext = rBtnClickNext;
    this.textInputAboutYou = textInputAboutYou;
    this.textInputTweet = textInputTweet;
    this.textViewAboutYou = textViewAboutYou;
    this.textViewAboutYouShort = textViewAboutYouShort;
    this.textViewTweet = textViewTweet;
    this.tietInputAboutYou = tietInputAboutYou;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, when requested, happens in the next
    // step, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_regist_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // et_user_one_message is the first id checked, so if it and toolbar are both absent, only
      // et_user_one_message appears in the exception.
      id = R.id.et_user_one_message;
      EditText etUserOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (etUserOneMessage == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it is already done when a later id
      // such as rBtn_click_next turns out to be missing. Its exceptions are not caught by this
      // block.
      RegistrationFinishedLayoutBinding binding_layoutProgress = RegistrationFinishedLayoutBinding.bind(layoutProgress);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The second nested binding follows the same rule: find the container, break if it is null,
      // and only then bind it.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtn_click_next;
      QMUIRoundButton rBtnClickNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickNext == null) {
        break missingId;
      }

      id = R.id.textInputAboutYou;
      TextInputLayout textInputAboutYou = ViewBindings.findChildViewById(rootView, id);
      if (textInputAboutYou == null) {
        break missingId;
      }

      id = R.id.textInputTweet;
      TextInputLayout textInputTweet = ViewBindings.findChildViewById(rootView, id);
      if (textInputTweet == null) {
        break missingId;
      }

      id = R.id.textViewAboutYou;
      TextView textViewAboutYou = ViewBindings.findChildViewById(rootView, id);
      if (textViewAboutYou == null) {
        break missingId;
      }

      id = R.id.textViewAboutYouShort;
      TextView textViewAboutYouShort = ViewBindings.findChildViewById(rootView, id);
      if (textViewAboutYouShort == null) {
        break missingId;
      }

      id = R.id.textViewTweet;
      TextView textViewTweet = ViewBindings.findChildViewById(rootView, id);
      if (textViewTweet == null) {
        break missingId;
      }

      id = R.id.tiet_input_about_you;
      TextInputEditText tietInputAboutYou = ViewBindings.findChildViewById(rootView, id);
      if (tietInputAboutYou == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's root is a ConstraintLayout and throws a
      // ClassCastException otherwise.
      return new FragmentRegistIntroductionBinding((ConstraintLayout) rootView, etUserOneMessage,
          binding_layoutProgress, binding_progressBar, rBtnClickNext, textInputAboutYou,
          textInputTweet, textViewAboutYou, textViewAboutYouShort, textViewTweet, tietInputAboutYou,
          toolbar);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
