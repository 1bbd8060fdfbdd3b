/*
 * Wraps the view tree of the fragment_create_club layout, whose root is a ConstraintLayout, and
 * exposes each required child view as a final non-null field so callers need no repeated lookups.
 * Both inflate overloads create the tree and pass its root to bind. bind looks up twenty-five
 * child ids in a fixed order and either builds the instance through the private constructor or
 * throws an exception naming the first id it could not find. The fields are never reassigned after
 * construction and all point into that one view tree, so a binding is only as current as the tree
 * it was built from.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nornevik.nornevik.R;

public final class FragmentCreateClubBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its type is ConstraintLayout because bind casts the view
   * it receives, so a root of another type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final CardView cardViewDescription;

  @NonNull
  public final CardView cardViewTitle;

  @NonNull
  public final CardView cvClubIcon;

  @NonNull
  public final TextInputEditText etClubDescription;

  @NonNull
  public final TextInputEditText etClubTitle;

  @NonNull
  public final ImageView ivAddCountry;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClubIcon;

  @NonNull
  public final LinearLayout llFlags;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvEditRemoveCountry;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextInputLayout tilClubDescription;

  @NonNull
  public final TextInputLayout tilClubTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChangePhotoHint;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvFlags;

  @NonNull
  public final TextView tvFlagsDescription;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTagsDescription;

  @NonNull
  public final TextView tvTagsValues;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Arguments are stored exactly as given, with no lookup or check of its own.
   */
  private FragmentCreateClubBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnPost, @NonNull CardView cardViewDescription,
      @NonNull CardView cardViewTitle, @NonNull CardView cvClubIcon,
      @NonNull TextInputEditText etClubDescription, @NonNull TextInputEditText etClubTitle,
      @NonNull ImageView ivAddCountry, @NonNull ImageView ivBack, @NonNull ImageView ivClubIcon,
      @NonNull LinearLayout llFlags, @NonNull LinearLayout llTags,
      @NonNull RecyclerView rvEditRemoveCountry, @NonNull TextView textView6,
      @NonNull TextInputLayout tilClubDescription, @NonNull TextInputLayout tilClubTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvChangePhotoHint,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvFlags,
      @NonNull TextView tvFlagsDescription, @NonNull TextView tvTags,
      @NonNull TextView tvTagsDescription, @NonNull TextView tvTagsValues,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPost = btnPost;
    this.cardViewDescription = cardViewDescription;
    this.cardViewTitle = cardViewTitle;
    this.cvClubIcon = cvClubIcon;
    this.etClubDescription = etClubDescription;
    this.etClubTitle = etClubTitle;
    this.ivAddCountry = ivAddCountry;
    this.ivBack = ivBack;
    this.ivClubIcon = ivClubIcon;
    this.llFlags = llFlags;
    this.llTags = llTags;
    this.rvEditRemoveCountry = rvEditRemoveCountry;
    this.textView6 = textView6;
    this.tilClubDescription = tilClubDescription;
    this.tilClubTitle = tilClubTitle;
    this.toolbar = toolbar;
    this.tvChangePhotoHint = tvChangePhotoHint;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFlags = tvFlags;
    this.tvFlagsDescription = tvFlagsDescription;
    this.tvTags = tvTags;
    this.tvTagsDescription = tvTagsDescription;
    this.tvTagsValues = tvTagsValues;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Satisfies ViewBinding by returning the very view bind received, already cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params from XML are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentCreateClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent still supplies
    // layout params, and attaching happens through the addView below. That way bind receives the
    // layout's own root and not the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_create_club, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark; a null
    // parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view. The lookups search rootView's descendants by id, so a
   * layout that drops or renames any of the twenty-five ids fails here, not later when a field is
   * used.
   */
  @NonNull
  public static FragmentCreateClubBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the exception.
    int id;
    // The order of these lookups decides which id is reported when several are missing. Only the
    // first absent one in this sequence is named: if both btnPost and toolbar are gone, the
    // message names btnPost.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      // The ids card_view_description, card_view_title and iv_back are snake_case while their
      // fields are camelCase, so renaming one of them in XML means changing the matching R.id
      // reference here.
      id = R.id.card_view_description;
      CardView cardViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDescription == null) {
        break missingId;
      }

      id = R.id.card_view_title;
      CardView cardViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTitle == null) {
        break missingId;
      }

      id = R.id.cvClubIcon;
      CardView cvClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvClubIcon == null) {
        break missingId;
      }

      id = R.id.etClubDescription;
      TextInputEditText etClubDescription = ViewBindings.findChildViewById(rootView, id);
      if (etClubDescription == null) {
        break missingId;
      }

      id = R.id.etClubTitle;
      TextInputEditText etClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (etClubTitle == null) {
        break missingId;
      }

      id = R.id.ivAddCountry;
      ImageView ivAddCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCountry == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClubIcon;
      ImageView ivClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClubIcon == null) {
        break missingId;
      }

      id = R.id.llFlags;
      LinearLayout llFlags = ViewBindings.findChildViewById(rootView, id);
      if (llFlags == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rvEditRemoveCountry;
      RecyclerView rvEditRemoveCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvEditRemoveCountry == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tilClubDescription;
      TextInputLayout tilClubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilClubDescription == null) {
        break missingId;
      }

      id = R.id.tilClubTitle;
      TextInputLayout tilClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilClubTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChangePhotoHint;
      TextView tvChangePhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhotoHint == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFlags;
      TextView tvFlags = ViewBindings.findChildViewById(rootView, id);
      if (tvFlags == null) {
        break missingId;
      }

      id = R.id.tvFlagsDescription;
      TextView tvFlagsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagsDescription == null) {
        break missingId;
      }

      id = R.id.tvTags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvTagsDescription;
      TextView tvTagsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsDescription == null) {
        break missingId;
      }

      id = R.id.tvTagsValues;
      TextView tvTagsValues = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsValues == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The cast of rootView comes
      // last, so a root that is not a ConstraintLayout but has every child throws
      // ClassCastException instead of the missing-view error.
      return new FragmentCreateClubBinding((ConstraintLayout) rootView, btnClose, btnPost,
          cardViewDescription, cardViewTitle, cvClubIcon, etClubDescription, etClubTitle,
          ivAddCountry, ivBack, ivClubIcon, llFlags, llTags, rvEditRemoveCountry, textView6,
          tilClubDescription, tilClubTitle, toolbar, tvChangePhotoHint, tvErrorMessage, tvFlags,
          tvFlagsDescription, tvTags, tvTagsDescription, tvTagsValues, tvToolbarTitle);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    // getResourceName turns it into the full package:type/entry name, so the message shows a
    // readable name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind fails outright instead of returning a partly filled binding, which keeps every public
    // field non-null for the life of the instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
