/*
 * Wraps the item_custom_outcoming_voice_message layout and exposes five required children as final
 * fields, with a RelativeLayout as the root. Both inflate overloads end in bind. bind finds each
 * child by id and returns the instance only when none is missing; otherwise it throws a
 * NullPointerException naming the absent id. Unlike the incoming voice binding, it has no avatar
 * or name view.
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

public final class ItemCustomOutcomingVoiceMessageBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a RelativeLayout.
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
  public final TextView time;

  /**
   * Private, so instances come only from bind, with all five views already checked.
   */
  private ItemCustomOutcomingVoiceMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView duration, @NonNull ImageView ibPlay,
      @NonNull LinearLayout llPlayVoice, @NonNull TextView time) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.duration = duration;
    this.ibPlay = ibPlay;
    this.llPlayVoice = llPlayVoice;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root itself is what bind searches. addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_outcoming_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingVoiceMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id kept for the error message.
    int id;
    // The lookups go bubble, duration, ibPlay, llPlayVoice, time. The first view that cannot be
    // found is the one reported.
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Only after all five children are found is the root cast. A root of another type throws
      // ClassCastException.
      return new ItemCustomOutcomingVoiceMessageBinding((RelativeLayout) rootView, bubble, duration,
          ibPlay, llPlayVoice, time);
    }
    // For example, a missing ibPlay leaves id at R.id.ibPlay after bubble and duration pass, and
    // the message names it in the form package:id/ibPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
