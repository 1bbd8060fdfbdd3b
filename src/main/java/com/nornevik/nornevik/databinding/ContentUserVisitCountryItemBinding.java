/*
 * Binds content_user_visit_country_item, a LinearLayout root holding a CircularImageView named
 * icon and a TextView named text. inflate builds the tree and calls bind, which finds both
 * children by ID and throws a NullPointerException naming the first ID it cannot find, so
 * instances always carry both views.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nornevik.nornevik.R;

public final class ContentUserVisitCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final TextView text;

  private ContentUserVisitCountryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserVisitCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built from the root's layout_ attributes, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserVisitCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_user_visit_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserVisitCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.icon and R.id.text come from com.nornevik.nornevik.R, so a view tagged with the
      // framework's android: ID of the same name is not matched.
      id = R.id.icon;
      CircularImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other class throws ClassCastException
      // here after both lookups pass.
      return new ContentUserVisitCountryItemBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
