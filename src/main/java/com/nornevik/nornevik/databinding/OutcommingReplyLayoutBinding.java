/*
 * Binds the outcomming_reply_layout, whose root is a CardView holding the name, text, photo,
 * voice-play row, duration and a plain View, to typed fields. inflate builds the tree and calls
 * bind. bind finds seven children by ID and uses the root itself as replyCardView, so the holder
 * exposes eight public views, one of which is the root. A missing child stops binding with an
 * exception naming it.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class OutcommingReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ibReplyPlay;

  /**
   * llReplyPlayVoice is a LinearLayout found by ID under the root, and is separate from the
   * CardView root.
   */
  @NonNull
  public final LinearLayout llReplyPlayVoice;

  @NonNull
  public final TextView nameReply;

  @NonNull
  public final ImageView photoReply;

  /**
   * replyCardView refers to the same CardView object as rootView, so changes made through either
   * field affect the same view.
   */
  @NonNull
  public final CardView replyCardView;

  @NonNull
  public final TextView replyDuration;

  @NonNull
  public final TextView textReply;

  /**
   * view is typed as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private OutcommingReplyLayoutBinding(@NonNull CardView rootView, @NonNull ImageView ibReplyPlay,
      @NonNull LinearLayout llReplyPlayVoice, @NonNull TextView nameReply,
      @NonNull ImageView photoReply, @NonNull CardView replyCardView,
      @NonNull TextView replyDuration, @NonNull TextView textReply, @NonNull View view) {
    this.rootView = rootView;
    this.ibReplyPlay = ibReplyPlay;
    this.llReplyPlayVoice = llReplyPlayVoice;
    this.nameReply = nameReply;
    this.photoReply = photoReply;
    this.replyCardView = replyCardView;
    this.replyDuration = replyDuration;
    this.textReply = textReply;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutcommingReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutcommingReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here. Attachment is done manually next, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.outcomming_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutcommingReplyLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The lookup order is ibReplyPlay, llReplyPlayVoice, nameReply, photoReply, replyDuration,
    // textReply, view. The first missing view in that order is the one reported.
    missingId: {
      id = R.id.ibReplyPlay;
      ImageView ibReplyPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibReplyPlay == null) {
        break missingId;
      }

      id = R.id.llReplyPlayVoice;
      LinearLayout llReplyPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (llReplyPlayVoice == null) {
        break missingId;
      }

      id = R.id.nameReply;
      TextView nameReply = ViewBindings.findChildViewById(rootView, id);
      if (nameReply == null) {
        break missingId;
      }

      id = R.id.photoReply;
      ImageView photoReply = ViewBindings.findChildViewById(rootView, id);
      if (photoReply == null) {
        break missingId;
      }

      // replyCardView is taken from the root by a cast rather than a lookup. It cannot trigger the
      // missing-view break, but a non-CardView root throws ClassCastException here, before
      // replyDuration is checked.
      CardView replyCardView = (CardView) rootView;

      id = R.id.replyDuration;
      TextView replyDuration = ViewBindings.findChildViewById(rootView, id);
      if (replyDuration == null) {
        break missingId;
      }

      id = R.id.textReply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast to CardView again, so the first and sixth arguments are the same object.
      return new OutcommingReplyLayoutBinding((CardView) rootView, ibReplyPlay, llReplyPlayVoice,
          nameReply, photoReply, replyCardView, replyDuration, textReply, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
