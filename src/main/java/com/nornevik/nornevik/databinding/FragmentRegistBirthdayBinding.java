/*
 * Holds typed references to the views of the fragment_regist_birthday layout: a date picker, a
 * nested progress-bar binding, a next button, three text views and a toolbar. An instance comes
 * either from inflate, which builds the view tree and passes its root to bind, or from bind called
 * directly on a tree that is already inflated. bind resolves every required child before calling
 * the constructor, so a returned object never holds a null field. getRoot hands back the top
 * ConstraintLayout.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nornevik.nornevik.R;

public final class FragmentRegistBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only references it has
   * already checked for null.
   */
  private FragmentRegistBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datePicker, @NonNull ProgressBarBinding progressBar,
      @NonNull QMUIRoundButton rBtnClickNext, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textViewError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.progressBar = progressBar;
    this.rBtnClickNext = rBtnClickNext;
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
  public static FragmentRegistBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while still
    // returning the layout's own root, which is what bind needs; attaching is then done
    // separately.
    View root = inflater.inflate(R.layout.fragment_regist_birthday, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first miss leaves the block, so if both datePicker and
    // toolbar were absent the message would name only datePicker.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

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

      return new FragmentRegistBirthdayBinding((ConstraintLayout) rootView, datePicker,
          binding_progressBar, rBtnClickNext, textView, textView2, textViewError, toolbar);
    }
    // Reached only through a break, so id still holds the unresolved resource, which
    // getResourceName turns into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
