/*
 * Wraps the item_custom_incoming_image_message layout and exposes its six required children as
 * final fields, with a RelativeLayout as the root. Both inflate overloads finish in bind. bind
 * finds each child by id in turn and builds the instance only when none is missing; otherwise it
 * throws a NullPointerException naming the absent id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevik.nornevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCustomIncomingImageMessageBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView onlineIndicator;

  /**
   * Reached only from bind, once all six children have been found.
   */
  private ItemCustomIncomingImageMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull RoundedImageView image,
      @NonNull TextView messageTime, @NonNull CircleImageView messageUserAvatar,
      @NonNull TextView name, @NonNull ImageView onlineIndicator) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.name = name;
    this.onlineIndicator = onlineIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind. A given parent only
    // supplies layout params, and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_custom_incoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingImageMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id kept for the error message.
    int id;
    // Checked in the order bubble, image, messageTime, messageUserAvatar, name, onlineIndicator.
    // The first absent view is the one reported.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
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

      id = R.id.onlineIndicator;
      ImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups pass. It throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemCustomIncomingImageMessageBinding((RelativeLayout) rootView, bubble, image,
          messageTime, messageUserAvatar, name, onlineIndicator);
    }
    // If image is missing, id was last set to R.id.image, so the message ends with that id's full
    // resource name, of the form package:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
