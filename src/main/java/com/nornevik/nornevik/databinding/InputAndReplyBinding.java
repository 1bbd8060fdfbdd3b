/*
 * Binds R.layout.input_and_reply: a chat MessageInput, a send button, a reply preview card with a
 * voice play row, and a voice recording strip with a timer and cancel hint. inflate builds the
 * tree and passes it to bind, which looks up fourteen children in a fixed order. The instance is
 * built only if all of them exist. The ConstraintLayout root also fills llInput, so that field and
 * getRoot return one object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stfalcon.chatkit.messages.MessageInput;
import com.nornevik.nornevik.R;

public final class InputAndReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoiceRecording;

  @NonNull
  public final CardView cvReply;

  @NonNull
  public final FloatingActionButton fabSendMessage;

  @NonNull
  public final ImageView ibReplyPlay;

  /**
   * MessageInput comes from the chatkit library. The layout must use that class under the id input
   * or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final MessageInput input;

  @NonNull
  public final ImageView ivCloseReply;

  @NonNull
  public final ImageView ivPhotoReply;

  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final LinearLayout llReplyPlayVoice;

  @NonNull
  public final TextView tvContentReply;

  @NonNull
  public final TextView tvNameReply;

  @NonNull
  public final TextView tvReplyDuration;

  @NonNull
  public final TextView tvVoiceCancelHint;

  @NonNull
  public final TextView tvVoiceTimer;

  /**
   * Plain View type, so bind accepts any widget class that carries the id view.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after all fourteen lookups succeed.
   */
  private InputAndReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoiceRecording, @NonNull CardView cvReply,
      @NonNull FloatingActionButton fabSendMessage, @NonNull ImageView ibReplyPlay,
      @NonNull MessageInput input, @NonNull ImageView ivCloseReply,
      @NonNull ImageView ivPhotoReply, @NonNull ConstraintLayout llInput,
      @NonNull LinearLayout llReplyPlayVoice, @NonNull TextView tvContentReply,
      @NonNull TextView tvNameReply, @NonNull TextView tvReplyDuration,
      @NonNull TextView tvVoiceCancelHint, @NonNull TextView tvVoiceTimer, @NonNull View view) {
    this.rootView = rootView;
    this.clVoiceRecording = clVoiceRecording;
    this.cvReply = cvReply;
    this.fabSendMessage = fabSendMessage;
    this.ibReplyPlay = ibReplyPlay;
    this.input = input;
    this.ivCloseReply = ivCloseReply;
    this.ivPhotoReply = ivPhotoReply;
    this.llInput = llInput;
    this.llReplyPlayVoice = llReplyPlayVoice;
    this.tvContentReply = tvContentReply;
    this.tvNameReply = tvNameReply;
    this.tvReplyDuration = tvReplyDuration;
    this.tvVoiceCancelHint = tvVoiceCancelHint;
    this.tvVoiceTimer = tvVoiceTimer;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputAndReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated with attachToRoot
   * false and then added with parent.addView, so the method still returns the layout's own root
   * rather than parent.
   */
  @NonNull
  public static InputAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_and_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAndReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order matters only for the error: the first absent id in this sequence is the one named,
    // and the lookups after it are not tried.
    missingId: {
      id = R.id.clVoiceRecording;
      ConstraintLayout clVoiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceRecording == null) {
        break missingId;
      }

      id = R.id.cvReply;
      CardView cvReply = ViewBindings.findChildViewById(rootView, id);
      if (cvReply == null) {
        break missingId;
      }

      id = R.id.fabSendMessage;
      FloatingActionButton fabSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (fabSendMessage == null) {
        break missingId;
      }

      // ibReplyPlay, llReplyPlayVoice and view share names with IncommingReplyLayoutBinding. R ids
      // are app-wide, so the constants are equal, and only searching this rootView keeps the two
      // layouts' views apart.
      id = R.id.ibReplyPlay;
      ImageView ibReplyPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibReplyPlay == null) {
        break missingId;
      }

      id = R.id.input;
      MessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ivCloseReply;
      ImageView ivCloseReply = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.ivPhotoReply;
      ImageView ivPhotoReply = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoReply == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks below
      // rootView. The cast throws ClassCastException if the top element is not a ConstraintLayout.
      ConstraintLayout llInput = (ConstraintLayout) rootView;

      id = R.id.llReplyPlayVoice;
      LinearLayout llReplyPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (llReplyPlayVoice == null) {
        break missingId;
      }

      id = R.id.tvContentReply;
      TextView tvContentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReply == null) {
        break missingId;
      }

      id = R.id.tvNameReply;
      TextView tvNameReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNameReply == null) {
        break missingId;
      }

      id = R.id.tvReplyDuration;
      TextView tvReplyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyDuration == null) {
        break missingId;
      }

      id = R.id.tvVoiceCancelHint;
      TextView tvVoiceCancelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCancelHint == null) {
        break missingId;
      }

      id = R.id.tvVoiceTimer;
      TextView tvVoiceTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTimer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and llInput receive the same object, and all fourteen looked-up views are
      // non-null here.
      return new InputAndReplyBinding((ConstraintLayout) rootView, clVoiceRecording, cvReply,
          fabSendMessage, ibReplyPlay, input, ivCloseReply, ivPhotoReply, llInput, llReplyPlayVoice,
          tvContentReply, tvNameReply, tvReplyDuration, tvVoiceCancelHint, tvVoiceTimer, view);
    }
    // Produces a message such as "Missing required view with ID:
    // com.nornevik.nornevik:id/tvVoiceTimer".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this exception, so
    // callers must catch it to carry on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
