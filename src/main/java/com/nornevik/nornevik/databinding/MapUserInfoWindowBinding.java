/*
 * Gives typed access to the map_user_info_window layout: a LinearLayout root with age and title
 * TextViews and a gender ImageView. inflate builds the tree and hands it to bind. bind verifies
 * the three children in order and builds the holder only if all are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class MapUserInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * age and title are both TextViews and gender is an ImageView. All three are found by ID under
   * the root during bind.
   */
  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final TextView title;

  private MapUserInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull ImageView gender, @NonNull TextView title) {
    this.rootView = rootView;
    this.age = age;
    this.gender = gender;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapUserInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapUserInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent resolves root layout parameters without attaching. Attachment is done
    // manually afterward, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.map_user_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapUserInfoWindowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The order of the checks is age, then gender, then title. For example, if gender and title
    // are both missing, the break happens at gender, and the exception names gender.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MapUserInfoWindowBinding((LinearLayout) rootView, age, gender, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. Its message
    // carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
