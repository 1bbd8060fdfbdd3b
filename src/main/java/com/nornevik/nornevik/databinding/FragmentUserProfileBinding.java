/*
 * Wraps the layout fragment_user_profile in an object that exposes its required child views as
 * final fields. These are two action buttons, an avatar image, translate and undo-translate icons,
 * a main content container, a bubble text view and an included content layout. inflate builds the
 * view tree and delegates to bind. bind resolves each child by id, wraps the included content in
 * its own ContentUserProfileBinding, and either returns the finished instance or throws naming the
 * first missing id.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.library.bubbleview.BubbleTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornevik.nornevik.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot. bind casts the received view to ConstraintLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabExpandClose;

  /**
   * Declared as an ImageButton, not a FloatingActionButton like fabExpandClose; bind's lookup
   * requires the view with this id to be an ImageButton.
   */
  @NonNull
  public final ImageButton fabMessage;

  /**
   * A nested binding for an included layout, giving typed access to that layout's own children.
   */
  @NonNull
  public final ContentUserProfileBinding includedContent;

  @NonNull
  public final ImageView ivMapUserAvatar;

  @NonNull
  public final ImageView ivTranslateOneMessage;

  @NonNull
  public final ImageView ivUndoTranslateOneMessage;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final BubbleTextView tvOneMessage;

  /**
   * Private and called only from bind after every argument has passed its null check.
   */
  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabExpandClose, @NonNull ImageButton fabMessage,
      @NonNull ContentUserProfileBinding includedContent, @NonNull ImageView ivMapUserAvatar,
      @NonNull ImageView ivTranslateOneMessage, @NonNull ImageView ivUndoTranslateOneMessage,
      @NonNull LinearLayout llMainContent, @NonNull BubbleTextView tvOneMessage) {
    this.rootView = rootView;
    this.fabExpandClose = fabExpandClose;
    this.fabMessage = fabMessage;
    this.includedContent = includedContent;
    this.ivMapUserAvatar = ivMapUserAvatar;
    this.ivTranslateOneMessage = ivTranslateOneMessage;
    this.ivUndoTranslateOneMessage = ivUndoTranslateOneMessage;
    this.llMainContent = llMainContent;
    this.tvOneMessage = tvOneMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.fabExpandClose;
      // Each typed local performs an implicit cast, so a view with this id but of a different
      // class throws ClassCastException instead of reaching the missing-id error.
      FloatingActionButton fabExpandClose = ViewBindings.findChildViewById(rootView, id);
      if (fabExpandClose == null) {
        break missingId;
      }

      id = R.id.fabMessage;
      ImageButton fabMessage = ViewBindings.findChildViewById(rootView, id);
      if (fabMessage == null) {
        break missingId;
      }

      id = R.id.included_content;
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // ContentUserProfileBinding.bind checks the included layout's children too, so a view
      // missing there also stops this method with an exception.
      ContentUserProfileBinding binding_includedContent = ContentUserProfileBinding.bind(includedContent);

      id = R.id.ivMapUserAvatar;
      ImageView ivMapUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMapUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivTranslateOneMessage;
      ImageView ivTranslateOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateOneMessage == null) {
        break missingId;
      }

      id = R.id.ivUndoTranslateOneMessage;
      ImageView ivUndoTranslateOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivUndoTranslateOneMessage == null) {
        break missingId;
      }

      id = R.id.llMainContent;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.tvOneMessage;
      BubbleTextView tvOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMessage == null) {
        break missingId;
      }

      return new FragmentUserProfileBinding((ConstraintLayout) rootView, fabExpandClose, fabMessage,
          binding_includedContent, ivMapUserAvatar, ivTranslateOneMessage, ivUndoTranslateOneMessage,
          llMainContent, tvOneMessage);
    }
    // Reached only by a break, with id still set to the failed lookup; for example, a missing
    // ivMapUserAvatar produces a message ending in "id/ivMapUserAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
