/*
 * Holds typed references to the views of the fragment_regist_gender layout: a nested progress-bar
 * binding, three QMUIRoundButton buttons, a text view and a toolbar. It has no separate next
 * button. inflate creates the tree and passes it to bind, and bind can also be called alone on an
 * existing view. bind either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nornevik.nornevik.R;

public final class FragmentRegistGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object for the included progress-bar layout rather than a plain View.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnMan;

  @NonNull
  public final QMUIRoundButton rBtnOther;

  @NonNull
  public final QMUIRoundButton rBtnWoman;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRegistGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarBinding progressBar, @NonNull QMUIRoundButton rBtnMan,
      @NonNull QMUIRoundButton rBtnOther, @NonNull QMUIRoundButton rBtnWoman,
      @NonNull TextView textView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rBtnMan = rBtnMan;
    this.rBtnOther = rBtnOther;
    this.rBtnWoman = rBtnWoman;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regist_gender, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistGenderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // progressBar is looked up first here, so its absence is reported before any of the three
    // buttons are checked.
    missingId: {
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested binding is created only once its container has been found non-null.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtn_man;
      QMUIRoundButton rBtnMan = ViewBindings.findChildViewById(rootView, id);
      if (rBtnMan == null) {
        break missingId;
      }

      id = R.id.rBtn_other;
      QMUIRoundButton rBtnOther = ViewBindings.findChildViewById(rootView, id);
      if (rBtnOther == null) {
        break missingId;
      }

      id = R.id.rBtn_woman;
      QMUIRoundButton rBtnWoman = ViewBindings.findChildViewById(rootView, id);
      if (rBtnWoman == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The rootView cast to ConstraintLayout throws a ClassCastException if the layout root has a
      // different type.
      return new FragmentRegistGenderBinding((ConstraintLayout) rootView, binding_progressBar,
          rBtnMan, rBtnOther, rBtnWoman, textView, toolbar);
    }
    // getResourceName converts the numeric id into a readable name, so the message shows which
    // view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
