/*
 * Holds typed references to the views of the fragment_regist_name layout: a nested progress-bar
 * binding, two QMUIRoundButton buttons, a TextInputLayout with its TextInputEditText, a text view
 * and a toolbar. inflate creates the tree from that layout and passes its root to bind, which can
 * also be used on its own. bind checks each required id in turn and throws a NullPointerException
 * naming the first one that is missing. Otherwise it builds an instance whose fields are all
 * non-null.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentRegistNameBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBarBinding progressBar;

  /**
   * A second round button alongside rBtnClickNext; each button is looked up by its own id.
   */
  @NonNull
  public final QMUIRoundButton rBtnCancelNext;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText tietRegistName;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRegistNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarBinding progressBar, @NonNull QMUIRoundButton rBtnCancelNext,
      @NonNull QMUIRoundButton rBtnClickNext, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextView textView, @NonNull TextInputEditText tietRegistName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rBtnCancelNext = rBtnCancelNext;
    this.rBtnClickNext = rBtnClickNext;
    this.textInputLayoutName = textInputLayoutName;
    this.textView = textView;
    this.tietRegistName = tietRegistName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regist_name, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistNameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // progressBar is checked first, then rBtn_cancel_next, so a layout missing both reports
    // progressBar.
    missingId: {
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Wraps the found progressBar view in its own binding; exceptions from
      // ProgressBarBinding.bind are not caught here.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtn_cancel_next;
      QMUIRoundButton rBtnCancelNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnCancelNext == null) {
        break missingId;
      }

      id = R.id.rBtn_click_next;
      QMUIRoundButton rBtnClickNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickNext == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The edit text and its surrounding TextInputLayout are separate ids, and both must be
      // present.
      id = R.id.tiet_regist_name;
      TextInputEditText tietRegistName = ViewBindings.findChildViewById(rootView, id);
      if (tietRegistName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new FragmentRegistNameBinding((ConstraintLayout) rootView, binding_progressBar,
          rBtnCancelNext, rBtnClickNext, textInputLayoutName, textView, tietRegistName, toolbar);
    }
    // Reached only after a break, with id holding the unresolved lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
