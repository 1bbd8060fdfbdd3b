/*
 * Fills eighteen public view fields from the content_user_profile resource, mixing platform
 * widgets, the shapeimageview CircularImageView, the QMUI QMUIFloatLayout and the project's
 * NonScrollListView. inflate creates the tree and hands it to bind. Only bind calls the private
 * constructor, and only after every lookup has found its view, so a caller holding an instance can
 * use any field without a null check. A layout lacking one of the IDs makes bind throw instead of
 * returning.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.nornevik.nornevik.R;
import com.nornevik.nornevik.ui.common.NonScrollListView;

/**
 * Binds content_user_profile, whose root is a NestedScrollView. Each field has its view's
 * camelCase ID, so R.id.ivTranslateAboutMe fills ivTranslateAboutMe. Renaming an ID in the
 * layout changes both the R.id constant and the field.
 */
public final class ContentUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * NestedScrollView, so callers can use scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Public final and non-null for the life of the binding: bind sets it once and nothing reassigns
   * it, though the view itself stays mutable.
   */
  @NonNull
  public final CircularImageView civHomeCountry;

  @NonNull
  public final ImageButton ibNavigateToMap;

  @NonNull
  public final CircularImageView ivLocationCountry;

  @NonNull
  public final ImageView ivTranslateAboutMe;

  @NonNull
  public final ImageView ivUndoTranslateAboutMe;

  @NonNull
  public final ImageView ivUserGender;

  @NonNull
  public final NonScrollListView listVisitCountry;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final RecyclerView rvPicturesGrid;

  @NonNull
  public final QMUIFloatLayout tagFloatLayout;

  @NonNull
  public final TextView titleAboutMe;

  @NonNull
  public final TextView titleGoCountry;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvHomeCountry;

  @NonNull
  public final TextView tvLanguages;

  @NonNull
  public final TextView tvMyCountryName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserAge;

  /**
   * Takes the views positionally in field order, and many neighbours share the TextView type, so
   * swapping two of them in the call in bind would still compile yet bind the wrong views.
   */
  private ContentUserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CircularImageView civHomeCountry, @NonNull ImageButton ibNavigateToMap,
      @NonNull CircularImageView ivLocationCountry, @NonNull ImageView ivTranslateAboutMe,
      @NonNull ImageView ivUndoTranslateAboutMe, @NonNull ImageView ivUserGender,
      @NonNull NonScrollListView listVisitCountry, @NonNull LinearLayout llCountry,
      @NonNull RecyclerView rvPicturesGrid, @NonNull QMUIFloatLayout tagFloatLayout,
      @NonNull TextView titleAboutMe, @NonNull TextView titleGoCountry, @NonNull TextView tvAboutMe,
      @NonNull TextView tvHomeCountry, @NonNull TextView tvLanguages,
      @NonNull TextView tvMyCountryName, @NonNull TextView tvName, @NonNull TextView tvUserAge) {
    this.rootView = rootView;
    this.civHomeCountry = civHomeCountry;
    this.ibNavigateToMap = ibNavigateToMap;
    this.ivLocationCountry = ivLocationCountry;
    this.ivTranslateAboutMe = ivTranslateAboutMe;
    this.ivUndoTranslateAboutMe = ivUndoTranslateAboutMe;
    this.ivUserGender = ivUserGender;
    this.listVisitCountry = listVisitCountry;
    this.llCountry = llCountry;
    this.rvPicturesGrid = rvPicturesGrid;
    this.tagFloatLayout = tagFloatLayout;
    this.titleAboutMe = titleAboutMe;
    this.titleGoCountry = titleGoCountry;
    this.tvAboutMe = tvAboutMe;
    this.tvHomeCountry = tvHomeCountry;
    this.tvLanguages = tvLanguages;
    this.tvMyCountryName = tvMyCountryName;
    this.tvName = tvName;
    this.tvUserAge = tvUserAge;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root's layout_ attributes are ignored without a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the
    // NestedScrollView itself; the addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // All 18 views are required. Lookups run in field order and stop at the first null. id then
    // still holds that ID, so the message names only the first gap. For example, if tvUserAge
    // alone is absent, the message ends in "com.nornevik.nornevik:id/tvUserAge".
    missingId: {
      id = R.id.civHomeCountry;
      // findChildViewById searches below rootView and never matches rootView itself. Its result
      // type comes from the declared variable, so a view found under this ID but of another class
      // throws ClassCastException here instead of the missing-view error.
      CircularImageView civHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (civHomeCountry == null) {
        break missingId;
      }

      id = R.id.ibNavigateToMap;
      ImageButton ibNavigateToMap = ViewBindings.findChildViewById(rootView, id);
      if (ibNavigateToMap == null) {
        break missingId;
      }

      id = R.id.ivLocationCountry;
      // ivLocationCountry is a CircularImageView like civHomeCountry despite its iv prefix; the
      // declared type, not the name, sets what the layout must hold.
      CircularImageView ivLocationCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationCountry == null) {
        break missingId;
      }

      id = R.id.ivTranslateAboutMe;
      ImageView ivTranslateAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateAboutMe == null) {
        break missingId;
      }

      id = R.id.ivUndoTranslateAboutMe;
      ImageView ivUndoTranslateAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (ivUndoTranslateAboutMe == null) {
        break missingId;
      }

      id = R.id.ivUserGender;
      ImageView ivUserGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGender == null) {
        break missingId;
      }

      id = R.id.listVisitCountry;
      NonScrollListView listVisitCountry = ViewBindings.findChildViewById(rootView, id);
      if (listVisitCountry == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.rvPicturesGrid;
      RecyclerView rvPicturesGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvPicturesGrid == null) {
        break missingId;
      }

      id = R.id.tagFloatLayout;
      QMUIFloatLayout tagFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFloatLayout == null) {
        break missingId;
      }

      id = R.id.titleAboutMe;
      TextView titleAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (titleAboutMe == null) {
        break missingId;
      }

      id = R.id.titleGoCountry;
      TextView titleGoCountry = ViewBindings.findChildViewById(rootView, id);
      if (titleGoCountry == null) {
        break missingId;
      }

      id = R.id.tvAboutMe;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tvHomeCountry;
      TextView tvHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCountry == null) {
        break missingId;
      }

      id = R.id.tvLanguages;
      TextView tvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguages == null) {
        break missingId;
      }

      id = R.id.tvMyCountryName;
      TextView tvMyCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCountryName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserAge;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all eighteen lookups succeed, so a layout whose
      // root is some other class fails with ClassCastException rather than with the missing-view
      // message.
      return new ContentUserProfileBinding((NestedScrollView) rootView, civHomeCountry,
          ibNavigateToMap, ivLocationCountry, ivTranslateAboutMe, ivUndoTranslateAboutMe,
          ivUserGender, listVisitCountry, llCountry, rvPicturesGrid, tagFloatLayout, titleAboutMe,
          titleGoCountry, tvAboutMe, tvHomeCountry, tvLanguages, tvMyCountryName, tvName, tvUserAge);
    }
    // Reached only through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
