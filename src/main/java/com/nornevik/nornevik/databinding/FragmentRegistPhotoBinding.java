/*
 * Wraps the layout fragment_regist_photo in an object whose final fields hold each of its required
 * child views, so callers need no per-view lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the result to bind, or call bind on a view they
 * already have. bind finds each child by id and wraps the included progress bar in its own
 * ProgressBarBinding. It then either returns a fully populated instance or throws, naming the
 * first id it could not find. No field changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nornevik.nornevik.R;

public final class FragmentRegistPhotoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView logoImage;

  /**
   * A nested binding for an included layout rather than a raw view, which gives access to that
   * layout's own children.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final QMUIRoundButton rBtnClickAvatar;

  @NonNull
  public final QMUIRoundButton rBtnClickNext;

  @NonNull
  public final RecyclerView rvPicturesGrid;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRegistPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView logoImage, @NonNull ProgressBarBinding progressBar,
      @NonNull QMUIRoundButton rBtnClickAvatar, @NonNull QMUIRoundButton rBtnClickNext,
      @NonNull RecyclerView rvPicturesGrid, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textViewError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.rBtnClickAvatar = rBtnClickAvatar;
    this.rBtnClickNext = rBtnClickNext;
    this.rvPicturesGrid = rvPicturesGrid;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewError = textViewError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next step, so this
    // call returns the layout's own root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_regist_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.logo_image;
      RoundedImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // ProgressBarBinding.bind checks the included layout's own children, so a view missing
      // inside it also ends this method with an exception.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rBtnClickAvatar;
      QMUIRoundButton rBtnClickAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickAvatar == null) {
        break missingId;
      }

      id = R.id.rBtnClickNext;
      QMUIRoundButton rBtnClickNext = ViewBindings.findChildViewById(rootView, id);
      if (rBtnClickNext == null) {
        break missingId;
      }

      id = R.id.rv_pictures_grid;
      RecyclerView rvPicturesGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvPicturesGrid == null) {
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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      // The cast comes only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentRegistPhotoBinding((ConstraintLayout) rootView, logoImage,
          binding_progressBar, rBtnClickAvatar, rBtnClickNext, rvPicturesGrid, textView, textView2,
          textView3, textViewError, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name;
    // for example, if logo_image is found but progress_bar is absent, the message ends in
    // "id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
