/*
 * Wraps the item_custom_incoming_voice_message layout and exposes seven required children as final
 * fields, with a RelativeLayout as the root. Both inflate overloads lead to bind. bind looks each
 * child up by id and builds the instance only when all seven are present. Unlike the incoming
 * image and text bindings, it binds no onlineIndicator, and it takes duration, ibPlay, llPlayVoice
 * and time instead.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCustomIncomingVoiceMessageBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ibPlay;

  @NonNull
  public final LinearLayout llPlayVoice;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Private, so every instance comes from bind with all seven views non-null.
   */
  private ItemCustomIncomingVoiceMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView duration, @NonNull ImageView ibPlay,
      @NonNull LinearLayout llPlayVoice, @NonNull CircleImageView messageUserAvatar,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.duration = duration;
    this.ibPlay = ibPlay;
    this.llPlayVoice = llPlayVoice;
    this.messageUserAvatar = messageUserAvatar;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, so bind searches the right view.
    // Attaching then happens by hand, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_incoming_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id kept for the error message.
    int id;
    // The lookups go bubble, duration, ibPlay, llPlayVoice, messageUserAvatar, name, time, and the
    // first one that finds nothing decides the reported id.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ibPlay;
      ImageView ibPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.llPlayVoice;
      LinearLayout llPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (llPlayVoice == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast follows the seven lookups, so a non-RelativeLayout root raises
      // ClassCastException only when every child was found.
      return new ItemCustomIncomingVoiceMessageBinding((RelativeLayout) rootView, bubble, duration,
          ibPlay, llPlayVoice, messageUserAvatar, name, time);
    }
    // If only time is missing, all six earlier lookups pass and id ends at R.id.time. The message
    // then names it in the form package:id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
