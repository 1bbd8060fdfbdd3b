/*
 * Wraps the item_custom_outcoming_image_message layout and exposes five required children, among
 * them a ProgressBar, as final fields, with a RelativeLayout as the root. Both inflate overloads
 * finish in bind. bind looks up each child by id and returns the instance only when all five are
 * found, otherwise throwing a NullPointerException naming the missing id.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevik.nornevik.R;

public final class ItemCustomOutcomingImageMessageBinding implements ViewBinding {
  /**
   * Private. getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final RoundedImageView image;

  /**
   * Filled from the id image_layout, so the field name and the id differ in spelling.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind builds instances, after all five lookups have succeeded.
   */
  private ItemCustomOutcomingImageMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull RoundedImageView image,
      @NonNull RelativeLayout imageLayout, @NonNull TextView messageTime,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.imageLayout = imageLayout;
    this.messageTime = messageTime;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always receives the root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_outcoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingImageMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id kept for the error message.
    int id;
    // The order is bubble, image, image_layout, messageTime, progressBar. Only the first missing
    // view is reported.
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

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout causes a ClassCastException here, after the lookups.
      return new ItemCustomOutcomingImageMessageBinding((RelativeLayout) rootView, bubble, image,
          imageLayout, messageTime, progressBar);
    }
    // A layout without the progress bar breaks with id at R.id.progressBar, so the message ends
    // with a name of the form package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
