/*
 * Binds the mate_club_item layout, a CoordinatorLayout root with seventeen required descendants:
 * five CardViews, seven ImageViews, one RecyclerView and four TextViews. inflate builds the tree
 * and delegates to bind. bind looks up every child in a fixed order, stops at the first one
 * missing and reports it by resource name. Only when all seventeen are found does it call the
 * private constructor, which stores each reference in a matching final field.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class MateClubItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * cardView is found by ID like the other CardViews; it is not the root, which is kept separately
   * as a CoordinatorLayout.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvClubIcon;

  @NonNull
  public final CardView cvCountryOne;

  @NonNull
  public final CardView cvCountryThree;

  @NonNull
  public final CardView cvCountryTwo;

  @NonNull
  public final ImageView ivClip;

  @NonNull
  public final ImageView ivClubIcon;

  @NonNull
  public final ImageView ivCountryOne;

  @NonNull
  public final ImageView ivCountryThree;

  @NonNull
  public final ImageView ivCountryTwo;

  @NonNull
  public final ImageView ivNewBadge;

  @NonNull
  public final ImageView ivTranslateClub;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView tvClubDescription;

  @NonNull
  public final TextView tvClubParticipants;

  @NonNull
  public final TextView tvClubTitle;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * The constructor is private and bind is its only caller here. The arguments follow the same
   * order as the lookups in bind, with the root first.
   */
  private MateClubItemBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cvClubIcon, @NonNull CardView cvCountryOne,
      @NonNull CardView cvCountryThree, @NonNull CardView cvCountryTwo, @NonNull ImageView ivClip,
      @NonNull ImageView ivClubIcon, @NonNull ImageView ivCountryOne,
      @NonNull ImageView ivCountryThree, @NonNull ImageView ivCountryTwo,
      @NonNull ImageView ivNewBadge, @NonNull ImageView ivTranslateClub,
      @NonNull RecyclerView tagRecyclerView, @NonNull TextView tvClubDescription,
      @NonNull TextView tvClubParticipants, @NonNull TextView tvClubTitle,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cvClubIcon = cvClubIcon;
    this.cvCountryOne = cvCountryOne;
    this.cvCountryThree = cvCountryThree;
    this.cvCountryTwo = cvCountryTwo;
    this.ivClip = ivClip;
    this.ivClubIcon = ivClubIcon;
    this.ivCountryOne = ivCountryOne;
    this.ivCountryThree = ivCountryThree;
    this.ivCountryTwo = ivCountryTwo;
    this.ivNewBadge = ivNewBadge;
    this.ivTranslateClub = ivTranslateClub;
    this.tagRecyclerView = tagRecyclerView;
    this.tvClubDescription = tvClubDescription;
    this.tvClubParticipants = tvClubParticipants;
    this.tvClubTitle = tvClubTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MateClubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MateClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters. Attaching is done by hand after inflation, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mate_club_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MateClubItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The seventeen lookups run from cardView to tvUnreadCount, and id is updated before each one.
    // If ivClip and tvUnreadCount were both missing, the loop would break at ivClip, and only
    // ivClip would be named. Every check after the first missing view is skipped.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The resource entry is cv_clubIcon while the field is cvClubIcon. The error message shows
      // the underscored resource name, not the field name. The same holds for iv_clubIcon and the
      // tv_club IDs.
      id = R.id.cv_clubIcon;
      CardView cvClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvClubIcon == null) {
        break missingId;
      }

      id = R.id.cvCountryOne;
      CardView cvCountryOne = ViewBindings.findChildViewById(rootView, id);
      if (cvCountryOne == null) {
        break missingId;
      }

      id = R.id.cvCountryThree;
      CardView cvCountryThree = ViewBindings.findChildViewById(rootView, id);
      if (cvCountryThree == null) {
        break missingId;
      }

      id = R.id.cvCountryTwo;
      CardView cvCountryTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvCountryTwo == null) {
        break missingId;
      }

      id = R.id.ivClip;
      ImageView ivClip = ViewBindings.findChildViewById(rootView, id);
      if (ivClip == null) {
        break missingId;
      }

      id = R.id.iv_clubIcon;
      ImageView ivClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClubIcon == null) {
        break missingId;
      }

      id = R.id.ivCountryOne;
      ImageView ivCountryOne = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryOne == null) {
        break missingId;
      }

      id = R.id.ivCountryThree;
      ImageView ivCountryThree = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryThree == null) {
        break missingId;
      }

      id = R.id.ivCountryTwo;
      ImageView ivCountryTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryTwo == null) {
        break missingId;
      }

      id = R.id.ivNewBadge;
      ImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBadge == null) {
        break missingId;
      }

      id = R.id.ivTranslateClub;
      ImageView ivTranslateClub = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateClub == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_clubDescription;
      TextView tvClubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvClubDescription == null) {
        break missingId;
      }

      id = R.id.tv_clubParticipants;
      TextView tvClubParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvClubParticipants == null) {
        break missingId;
      }

      id = R.id.tv_clubTitle;
      TextView tvClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClubTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reaching this line means all seventeen views were found. The cast still throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new MateClubItemBinding((CoordinatorLayout) rootView, cardView, cvClubIcon,
          cvCountryOne, cvCountryThree, cvCountryTwo, ivClip, ivClubIcon, ivCountryOne,
          ivCountryThree, ivCountryTwo, ivNewBadge, ivTranslateClub, tagRecyclerView,
          tvClubDescription, tvClubParticipants, tvClubTitle, tvUnreadCount);
    }
    // getResourceName turns the ID left in id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
