/*
 * Wraps the fragment_chat layout: a ConstraintLayout root holding a DialogsList, an included
 * message layout and a Toolbar. The inflate overloads inflate the layout and pass the root to
 * bind. bind checks the dialogsList first and then the messageLayout, which it wraps in its own
 * nested OwlMessageLayoutBinding. It then casts the root, checks the toolbar, and stores
 * everything. A missing id stops the sequence and is named in the thrown exception.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.dialogs.DialogsList;
import com.nornevik.nornevik.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogsList dialogsList;

  /**
   * A nested holder, not a view; its root is the included view found under the messageLayout id.
   */
  @NonNull
  public final OwlMessageLayoutBinding messageLayout;

  /**
   * The same object as rootView: bind takes the root itself for this field instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout rootChatList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull DialogsList dialogsList,
      @NonNull OwlMessageLayoutBinding messageLayout, @NonNull ConstraintLayout rootChatList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dialogsList = dialogsList;
    this.messageLayout = messageLayout;
    this.rootChatList = rootChatList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment root that bind expects; addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dialogsList;
      DialogsList dialogsList = ViewBindings.findChildViewById(rootView, id);
      if (dialogsList == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      // Fetched as a plain View, because only the nested binding's bind needs its concrete type.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      // Only reached when the included view exists; any further checks on its contents happen
      // inside OwlMessageLayoutBinding.bind.
      OwlMessageLayoutBinding binding_messageLayout = OwlMessageLayoutBinding.bind(messageLayout);

      // This cast comes after the first two lookups, so a root that is not a ConstraintLayout
      // fails only once dialogsList and messageLayout have been found.
      ConstraintLayout rootChatList = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootChatList.
      return new FragmentChatBinding((ConstraintLayout) rootView, dialogsList,
          binding_messageLayout, rootChatList, toolbar);
    }
    // id names the failed lookup: dialogsList, messageLayout or toolbar, whichever came first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
