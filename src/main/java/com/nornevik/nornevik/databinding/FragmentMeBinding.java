/*
 * Binds the fragment_me layout: sixteen child views of a ConstraintLayout root, among them an
 * EditText, an ImageButton, a CircularImageView, several image and text views, three LinearLayout
 * rows and a NestedScrollView. Callers either inflate a fresh tree or pass an existing root to
 * bind. Both routes reach bind, which resolves every id in declared order and throws on the first
 * absent one. Because the constructor is private and only bind calls it, a returned instance never
 * has a null field.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nornevik.nornevik.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field references are fixed at construction; text typed into this EditText lives in the view,
   * not in the binding.
   */
  @NonNull
  public final EditText etUserOneMessage;

  @NonNull
  public final ImageButton ibPurchase;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final ImageView ivSettingsIcon;

  /**
   * Declared as CircularImageView, so the layout must use that class for this id. The generic
   * result of findChildViewById is cast at the assignment, and a different class there throws
   * ClassCastException.
   */
  @NonNull
  public final CircularImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserCountryFlag;

  @NonNull
  public final ImageView ivUserGender;

  @NonNull
  public final LinearLayout llProfileButtonLayout;

  @NonNull
  public final LinearLayout llSettingsButtonLayout;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * findChildViewById searches the root's descendants at any depth but not the root itself, so
   * this id placed on the root view would be reported as missing.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserLocation;

  @NonNull
  public final TextView tvUserName;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etUserOneMessage,
      @NonNull ImageButton ibPurchase, @NonNull ImageView imageView4, @NonNull ImageView ivHolder,
      @NonNull ImageView ivProfileIcon, @NonNull ImageView ivSettingsIcon,
      @NonNull CircularImageView ivUserAvatar, @NonNull ImageView ivUserCountryFlag,
      @NonNull ImageView ivUserGender, @NonNull LinearLayout llProfileButtonLayout,
      @NonNull LinearLayout llSettingsButtonLayout, @NonNull LinearLayout llUserInfo,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvUserAge,
      @NonNull TextView tvUserLocation, @NonNull TextView tvUserName) {
    // The assignments only store references and touch no view, so building the binding has no side
    // effects on the tree.
    this.rootView = rootView;
    this.etUserOneMessage = etUserOneMessage;
    this.ibPurchase = ibPurchase;
    this.imageView4 = imageView4;
    this.ivHolder = ivHolder;
    this.ivProfileIcon = ivProfileIcon;
    this.ivSettingsIcon = ivSettingsIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserCountryFlag = ivUserCountryFlag;
    this.ivUserGender = ivUserGender;
    this.llProfileButtonLayout = llProfileButtonLayout;
    this.llSettingsButtonLayout = llSettingsButtonLayout;
    this.llUserInfo = llUserInfo;
    this.nestedScrollView = nestedScrollView;
    this.tvUserAge = tvUserAge;
    this.tvUserLocation = tvUserLocation;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller is responsible for adding
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise addView is called on null and
    // throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup and read only after a break, so the error path always
      // names the view that was being sought.
      id = R.id.et_user_one_message;
      EditText etUserOneMessage = ViewBindings.findChildViewById(rootView, id);
      if (etUserOneMessage == null) {
        break missingId;
      }

      id = R.id.ib_purchase;
      ImageButton ibPurchase = ViewBindings.findChildViewById(rootView, id);
      if (ibPurchase == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.ivHolder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.ivProfileIcon;
      ImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.ivSettingsIcon;
      ImageView ivSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircularImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_country_flag;
      ImageView ivUserCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_user_gender;
      ImageView ivUserGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGender == null) {
        break missingId;
      }

      id = R.id.llProfileButtonLayout;
      LinearLayout llProfileButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProfileButtonLayout == null) {
        break missingId;
      }

      id = R.id.llSettingsButtonLayout;
      LinearLayout llSettingsButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsButtonLayout == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_location;
      TextView tvUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLocation == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is handed a root of another
      // type, even when all sixteen children are found.
      return new FragmentMeBinding((ConstraintLayout) rootView, etUserOneMessage, ibPurchase,
          imageView4, ivHolder, ivProfileIcon, ivSettingsIcon, ivUserAvatar, ivUserCountryFlag,
          ivUserGender, llProfileButtonLayout, llSettingsButtonLayout, llUserInfo, nestedScrollView,
          tvUserAge, tvUserLocation, tvUserName);
    }
    // The lookup turns the numeric id into a readable name. A missing tv_user_name is reported as
    // "Missing required view with ID: com.nornevik.nornevik:id/tv_user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
