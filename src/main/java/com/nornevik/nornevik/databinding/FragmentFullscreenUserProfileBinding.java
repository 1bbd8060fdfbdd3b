/*
 * Binds the fragment_fullscreen_user_profile layout, whose root is a CoordinatorLayout, to final
 * non-null fields. inflate creates the tree and hands its root to bind. bind finds each required
 * child in order and throws an exception naming the first missing id. The child include_content is
 * not kept as a view; it is passed to ContentUserProfileBinding.bind, so that nested binding is
 * built during this one and exposed as a field. profileLayout is the root itself, like getRoot.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.library.bubbleview.BubbleTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nornevik.nornevik.R;

public final class FragmentFullscreenUserProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton fab;

  /**
   * A nested binding built from the view found under include_content. Reach that part of the tree
   * through this object's own fields.
   */
  @NonNull
  public final ContentUserProfileBinding includeContent;

  @NonNull
  public final ImageView mapUserAvatarIV;

  /**
   * Same object as rootView; bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout profileLayout;

  /**
   * Typed as a third-party BubbleTextView. A view of another class under textOneMessage fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final BubbleTextView textOneMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ImageView translateOneMessage;

  @NonNull
  public final ImageView undoTranslateOneMessage;

  private FragmentFullscreenUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton fab,
      @NonNull ContentUserProfileBinding includeContent, @NonNull ImageView mapUserAvatarIV,
      @NonNull CoordinatorLayout profileLayout, @NonNull BubbleTextView textOneMessage,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ImageView translateOneMessage, @NonNull ImageView undoTranslateOneMessage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.includeContent = includeContent;
    this.mapUserAvatarIV = mapUserAvatarIV;
    this.profileLayout = profileLayout;
    this.textOneMessage = textOneMessage;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.translateOneMessage = translateOneMessage;
    this.undoTranslateOneMessage = undoTranslateOneMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's root, not the parent. Attaching, when
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.include_content;
      // Fetched first as a plain View so that a missing include_content is reported by its id
      // before any nested binding is attempted.
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception thrown by the nested bind leaves this
      // method directly, skipping the missing-id message below.
      ContentUserProfileBinding binding_includeContent = ContentUserProfileBinding.bind(includeContent);

      id = R.id.mapUserAvatarIV;
      ImageView mapUserAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (mapUserAvatarIV == null) {
        break missingId;
      }

      // The cast runs before the later lookups, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException instead of a missing-id message.
      CoordinatorLayout profileLayout = (CoordinatorLayout) rootView;

      id = R.id.textOneMessage;
      BubbleTextView textOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOneMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.translateOneMessage;
      ImageView translateOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (translateOneMessage == null) {
        break missingId;
      }

      id = R.id.undoTranslateOneMessage;
      ImageView undoTranslateOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (undoTranslateOneMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The nested binding, not the raw include_content
      // view, is what gets stored.
      return new FragmentFullscreenUserProfileBinding((CoordinatorLayout) rootView, appBar, fab,
          binding_includeContent, mapUserAvatarIV, profileLayout, textOneMessage, toolbar,
          toolbarLayout, translateOneMessage, undoTranslateOneMessage);
    }
    // id is the last one assigned before the break, so the message names exactly the child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
