/*
 * Wraps the layout fragment_register_visit_country, a screen with four numbered country slots, in
 * an object whose final fields hold every required child view. Each slot has a clear icon, an
 * image and a text view, plus a shared next button, an error text, a toolbar and an included
 * progress bar. inflate builds the view tree and passes it to bind, which resolves every child by
 * id, wraps the progress bar in its own ProgressBarBinding, and either returns the finished
 * instance or throws naming the first missing id. Callers use the public fields directly; none of
 * them changes after construction.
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

public final class FragmentRegisterVisitCountryBinding implements ViewBinding {
  /**
   * The layout's top view, handed back by getRoot. The cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Slot fields come in sets of four (clearCountryN, imageCountryN, textCountryN), and the same N
   * refers to the same slot. Code that handles one slot has to pick the matching member from each
   * set.
   */
  @NonNull
  public final ImageView clearCountry1;

  @NonNull
  public final ImageView clearCountry2;

  @NonNull
  public final ImageView clearCountry3;

  @NonNull
  public final ImageView clearCountry4;

  @NonNull
  public final ImageView imageCountry1;

  @NonNull
  public final ImageView imageCountry2;

  @NonNull
  public final ImageView imageCountry3;

  @NonNull
  public final ImageView imageCountry4;

  /**
   * A binding for the included progress-bar layout, not a plain view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  @NonNull
  public final TextView textCountry1;

  @NonNull
  public final TextView textCountry2;

  @NonNull
  public final TextView textCountry3;

  @NonNull
  public final TextView textCountry4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is its only caller and passes nothing it has not checked, so all nineteen fields
   * are non-null on any instance.
   */
  private FragmentRegisterVisitCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearCountry1, @NonNull ImageView clearCountry2,
      @NonNull ImageView clearCountry3, @NonNull ImageView clearCountry4,
      @NonNull ImageView imageCountry1, @NonNull ImageView imageCountry2,
      @NonNull ImageView imageCountry3, @NonNull ImageView imageCountry4,
      @NonNull ProgressBarBinding progressBar, @NonNull QMUIRoundButton rBtnClickNext,
      @NonNull TextView textCountry1, @NonNull TextView textCountry2, @NonNull TextView textCountry3,
      @NonNull TextView textCountry4, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textViewError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearCountry1 = clearCountry1;
    this.clearCountry2 = clearCountry2;
    this.clearCountry3 = clearCountry3;
    this.clearCountry4 = clearCountry4;
    this.imageCountry1 = imageCountry1;
    this.imageCountry2 = imageCountry2;
    this.imageCountry3 = imageCountry3;
    this.imageCountry4 = imageCountry4;
    this.progressBar = progressBar;
    this.rBtnClickNext = rBtnClickNext;
    this.textCountry1 = textCountry1;
    this.textCountry2 = textCountry2;
    this.textCountry3 = textCountry3;
    this.textCountry4 = textCountry4;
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
  public static FragmentRegisterVisitCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is standalone and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterVisitCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root even when a parent is given,
    // while still using the parent to build layout params.
    View root = inflater.inflate(R.layout.fragment_register_visit_country, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterVisitCountryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order: the four clear icons, the four images, progress bar, next
      // button, the four country texts, then the remaining texts and the toolbar. When several
      // views are missing, only the first in this order is reported; if clearCountry1 and
      // textCountry3 are both absent, the message names clearCountry1.
      id = R.id.clearCountry1;
      // findChildViewById searches below rootView. Assigning its result to an ImageView local
      // throws ClassCastException if the view with this id has another type, which bypasses the
      // missing-id message.
      ImageView clearCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (clearCountry1 == null) {
        break missingId;
      }

      id = R.id.clearCountry2;
      ImageView clearCountry2 = ViewBindings.findChildViewById(rootView, id);
      if (clearCountry2 == null) {
        break missingId;
      }

      id = R.id.clearCountry3;
      ImageView clearCountry3 = ViewBindings.findChildViewById(rootView, id);
      if (clearCountry3 == null) {
        break missingId;
      }

      id = R.id.clearCountry4;
      ImageView clearCountry4 = ViewBindings.findChildViewById(rootView, id);
      if (clearCountry4 == null) {
        break missingId;
      }

      id = R.id.imageCountry1;
      ImageView imageCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry1 == null) {
        break missingId;
      }

      id = R.id.imageCountry2;
      ImageView imageCountry2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry2 == null) {
        break missingId;
      }

      id = R.id.imageCountry3;
      ImageView imageCountry3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry3 == null) {
        break missingId;
      }

      id = R.id.imageCountry4;
      ImageView imageCountry4 = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry4 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // ProgressBarBinding.bind validates the included layout's children in turn, so a gap inside
      // it also aborts this bind.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtnClickNext;
      QMUIRoundButton rBtnClickNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickNext == null) {
        break missingId;
      }

      id = R.id.textCountry1;
      TextView textCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (textCountry1 == null) {
        break missingId;
      }

      id = R.id.textCountry2;
      TextView textCountry2 = ViewBindings.findChildViewById(rootView, id);
      if (textCountry2 == null) {
        break missingId;
      }

      id = R.id.textCountry3;
      TextView textCountry3 = ViewBindings.findChildViewById(rootView, id);
      if (textCountry3 == null) {
        break missingId;
      }

      id = R.id.textCountry4;
      TextView textCountry4 = ViewBindings.findChildViewById(rootView, id);
      if (textCountry4 == null) {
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

      // The cast to ConstraintLayout happens only once every child has been found.
      return new FragmentRegisterVisitCountryBinding((ConstraintLayout) rootView, clearCountry1,
          clearCountry2, clearCountry3, clearCountry4, imageCountry1, imageCountry2, imageCountry3,
          imageCountry4, binding_progressBar, rBtnClickNext, textCountry1, textCountry2,
          textCountry3, textCountry4, textView, textView2, textViewError, toolbar);
    }
    // Only a break reaches here, so id is the one that failed. getResourceName converts it to a
    // readable name, such as one ending in "id/textCountry2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
