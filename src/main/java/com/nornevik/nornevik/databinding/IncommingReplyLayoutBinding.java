/*
 * Binds the views of R.layout.incomming_reply_layout, a CardView holding a name, photo, text and
 * voice play row. inflate produces the tree and bind then collects seven children by id and reuses
 * the root as replyCardView. The instance is built only when every child is present; otherwise
 * bind throws with the missing id's resource name.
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

public final class IncommingReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * ibReplyPlay, llReplyPlayVoice and view share id names with InputAndReplyBinding. Each binding
   * gets its own copies only because it searches its own rootView.
   */
  @NonNull
  public final ImageView ibReplyPlay;

  @NonNull
  public final LinearLayout llReplyPlayVoice;

  @NonNull
  public final TextView nameReply;

  @NonNull
  public final ImageView photoReply;

  /**
   * This is the same object getRoot returns, because bind passes the root cast to CardView into
   * both slots.
   */
  @NonNull
  public final CardView replyCardView;

  @NonNull
  public final TextView replyDuration;

  @NonNull
  public final TextView textReply;

  /**
   * Typed as plain View, so any widget class under the id view passes the type check.
   */
  @NonNull
  public final View view;

  private IncommingReplyLayoutBinding(@NonNull CardView rootView, @NonNull ImageView ibReplyPlay,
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
  public static IncommingReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added afterwards by
   * parent.addView.
   */
  @NonNull
  public static IncommingReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.incomming_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncommingReplyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // findChildViewById skips rootView itself, so the root is cast directly. The cast throws
      // ClassCastException if the top element is not a CardView.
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

      // This is the last lookup: a failure here reports the id view after every earlier one has
      // passed.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new IncommingReplyLayoutBinding((CardView) rootView, ibReplyPlay, llReplyPlayVoice,
          nameReply, photoReply, replyCardView, replyDuration, textReply, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
