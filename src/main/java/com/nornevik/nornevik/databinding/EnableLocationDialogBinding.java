/*
 * Wraps the enable_location_dialog layout: a CardView root with one required button. Both inflate
 * overloads end in bind, and callers that already hold a view can call bind directly. bind finds
 * the button by id and builds the holder, or throws with the name of the missing id.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class EnableLocationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnOK;

  /**
   * Private, so instances come only from bind, which has already checked that the button exists.
   */
  private EnableLocationDialogBinding(@NonNull CardView rootView, @NonNull Button btnOK) {
    this.rootView = rootView;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned, not parent, and parent
    // only supplies layout params; bind then searches the right view.
    View root = inflater.inflate(R.layout.enable_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableLocationDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a CardView.
      return new EnableLocationDialogBinding((CardView) rootView, btnOK);
    }
    // getResourceName turns the int id into its package:type/name form for the message; the id
    // holds whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
