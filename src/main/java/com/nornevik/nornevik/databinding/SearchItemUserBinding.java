/*
 * Binds the search_item_user layout to typed fields, so callers reach its eleven child views
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves each child by id in a fixed order and builds the instance only when all of them are
 * found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. Every field is final and set once in the constructor, so a binding always
 * reflects the view tree it was built from.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.nornevik.nornevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchItemUserBinding implements ViewBinding {
  /**
   * Root of the inflated item. It is kept private and exposed through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatarBGView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView flagView;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView imageOnline;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oneMessage;

  @NonNull
  public final QMUIFloatLayout tagFloatLayout;

  @NonNull
  public final TextView tvCityName;

  private SearchItemUserBinding(@NonNull FrameLayout rootView, @NonNull TextView age,
      @NonNull ImageView avatarBGView, @NonNull RelativeLayout avatarLayout,
      @NonNull CircleImageView avatarView, @NonNull ImageView flagView, @NonNull ImageView gender,
      @NonNull ImageView imageOnline, @NonNull TextView name, @NonNull TextView oneMessage,
      @NonNull QMUIFloatLayout tagFloatLayout, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.age = age;
    this.avatarBGView = avatarBGView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.flagView = flagView;
    this.gender = gender;
    this.imageOnline = imageOnline;
    this.name = name;
    this.oneMessage = oneMessage;
    this.tagFloatLayout = tagFloatLayout;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated standalone and has no container
    // to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be made for it. Attaching is
    // left to the step below, so the returned root is the inflated item and not the parent.
    View root = inflater.inflate(R.layout.search_item_user, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they share the same child lookups and the same failure rule
    // as a view inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static SearchItemUserBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // The lookup order decides which id gets reported. If both age and name are missing, the
      // exception names age because it is checked first.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatarBGView;
      ImageView avatarBGView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBGView == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.flagView;
      ImageView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      // The layout id is image_online, while the field is the camel-cased imageOnline. Searches in
      // the layout must use the underscore form.
      id = R.id.image_online;
      ImageView imageOnline = ViewBindings.findChildViewById(rootView, id);
      if (imageOnline == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oneMessage;
      TextView oneMessage = ViewBindings.findChildViewById(rootView, id);
      if (oneMessage == null) {
        break missingId;
      }

      id = R.id.tagFloatLayout;
      QMUIFloatLayout tagFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFloatLayout == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new SearchItemUserBinding((FrameLayout) rootView, age, avatarBGView, avatarLayout,
          avatarView, flagView, gender, imageOnline, name, oneMessage, tagFloatLayout, tvCityName);
    }
    // id still holds the value set just before the failed lookup, so the resource name identifies
    // exactly the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
