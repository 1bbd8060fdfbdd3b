/*
 * Binds the profile-edit layout, whose root is a ConstraintLayout, by looking up twenty views that
 * must all be present. inflate builds the view tree and hands it to bind, which checks the views
 * one at a time in a fixed order and gives up at the first that is missing. Only when every lookup
 * succeeds does bind call the private constructor, which just stores the root and the views in
 * final fields for callers to use. The error path turns the failing id into its resource name and
 * throws.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nornevik.nornevik.R;

public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView civEditAvatar;

  @NonNull
  public final ImageButton ibEditAddCountry;

  @NonNull
  public final ImageView ivEditCountryFlag;

  @NonNull
  public final ImageView ivEditHolder;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView rvEditRemoveCountry;

  @NonNull
  public final RecyclerView rvPicturesGrid;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextInputEditText tietEditDetails;

  @NonNull
  public final TextInputEditText tietEditName;

  @NonNull
  public final TextInputEditText tietEditOneMessage;

  @NonNull
  public final TextInputLayout tilEditDetails;

  @NonNull
  public final TextInputLayout tilEditName;

  @NonNull
  public final TextInputLayout tilEditOneMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditBirthday;

  @NonNull
  public final TextView tvEditGender;

  @NonNull
  public final TextView tvEditInterests;

  @NonNull
  public final TextView tvEditLanguages;

  /**
   * Private, so bind is the only way to build an instance, and every field is set only after its
   * view was found.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView civEditAvatar, @NonNull ImageButton ibEditAddCountry,
      @NonNull ImageView ivEditCountryFlag, @NonNull ImageView ivEditHolder,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView rvEditRemoveCountry,
      @NonNull RecyclerView rvPicturesGrid, @NonNull TextView textView4,
      @NonNull TextInputEditText tietEditDetails, @NonNull TextInputEditText tietEditName,
      @NonNull TextInputEditText tietEditOneMessage, @NonNull TextInputLayout tilEditDetails,
      @NonNull TextInputLayout tilEditName, @NonNull TextInputLayout tilEditOneMessage,
      @NonNull Toolbar toolbar, @NonNull TextView tvEditBirthday, @NonNull TextView tvEditGender,
      @NonNull TextView tvEditInterests, @NonNull TextView tvEditLanguages) {
    this.rootView = rootView;
    this.civEditAvatar = civEditAvatar;
    this.ibEditAddCountry = ibEditAddCountry;
    this.ivEditCountryFlag = ivEditCountryFlag;
    this.ivEditHolder = ivEditHolder;
    this.nestedScrollView2 = nestedScrollView2;
    this.rvEditRemoveCountry = rvEditRemoveCountry;
    this.rvPicturesGrid = rvPicturesGrid;
    this.textView4 = textView4;
    this.tietEditDetails = tietEditDetails;
    this.tietEditName = tietEditName;
    this.tietEditOneMessage = tietEditOneMessage;
    this.tilEditDetails = tilEditDetails;
    this.tilEditName = tilEditName;
    this.tilEditOneMessage = tilEditOneMessage;
    this.toolbar = toolbar;
    this.tvEditBirthday = tvEditBirthday;
    this.tvEditGender = tvEditGender;
    this.tvEditInterests = tvEditInterests;
    this.tvEditLanguages = tvEditLanguages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root gets no layout params from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to shape layout params; the explicit addView means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so the break leaves id naming the view that failed;
    // for example if tietEditName is missing, the eight earlier lookups succeed, id becomes
    // R.id.tietEditName, and the eleven views after it are never searched.
    missingId: {
      id = R.id.civEditAvatar;
      // The lookup searches the views below rootView and returns null when the id is not found
      // there, which is what the checks test.
      CircularImageView civEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civEditAvatar == null) {
        break missingId;
      }

      id = R.id.ibEditAddCountry;
      ImageButton ibEditAddCountry = ViewBindings.findChildViewById(rootView, id);
      if (ibEditAddCountry == null) {
        break missingId;
      }

      id = R.id.ivEditCountryFlag;
      ImageView ivEditCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivEditHolder;
      ImageView ivEditHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivEditHolder == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.rvEditRemoveCountry;
      RecyclerView rvEditRemoveCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvEditRemoveCountry == null) {
        break missingId;
      }

      id = R.id.rvPicturesGrid;
      RecyclerView rvPicturesGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvPicturesGrid == null) {
        break missingId;
      }

      // The checks run in a fixed order, so when several views are missing only the first in this
      // order appears in the error.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tietEditDetails;
      TextInputEditText tietEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (tietEditDetails == null) {
        break missingId;
      }

      id = R.id.tietEditName;
      TextInputEditText tietEditName = ViewBindings.findChildViewById(rootView, id);
      if (tietEditName == null) {
        break missingId;
      }

      id = R.id.tietEditOneMessage;
      TextInputEditText tietEditOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (tietEditOneMessage == null) {
        break missingId;
      }

      id = R.id.tilEditDetails;
      TextInputLayout tilEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (tilEditDetails == null) {
        break missingId;
      }

      id = R.id.tilEditName;
      TextInputLayout tilEditName = ViewBindings.findChildViewById(rootView, id);
      if (tilEditName == null) {
        break missingId;
      }

      id = R.id.tilEditOneMessage;
      TextInputLayout tilEditOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilEditOneMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEditBirthday;
      TextView tvEditBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBirthday == null) {
        break missingId;
      }

      id = R.id.tvEditGender;
      TextView tvEditGender = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGender == null) {
        break missingId;
      }

      id = R.id.tvEditInterests;
      TextView tvEditInterests = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInterests == null) {
        break missingId;
      }

      id = R.id.tvEditLanguages;
      TextView tvEditLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLanguages == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type (five TextViews,
      // three of each input type, two RecyclerViews), so a swap there still compiles but puts
      // views in the wrong fields.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, civEditAvatar,
          ibEditAddCountry, ivEditCountryFlag, ivEditHolder, nestedScrollView2, rvEditRemoveCountry,
          rvPicturesGrid, textView4, tietEditDetails, tietEditName, tietEditOneMessage,
          tilEditDetails, tilEditName, tilEditOneMessage, toolbar, tvEditBirthday, tvEditGender,
          tvEditInterests, tvEditLanguages);
    }
    // Reached only by a break; getResourceName gives the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
