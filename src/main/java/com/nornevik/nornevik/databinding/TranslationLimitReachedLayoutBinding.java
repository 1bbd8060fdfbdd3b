/*
 * Binds translation_limit_reached_layout, whose root is a CardView, to nine typed child views: a
 * purchase button, a close image button, a nested card, two images and four text views. inflate
 * creates the view tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind resolves every id in a fixed sequence and stops at the first that is absent. A binding
 * object therefore exists only when all nine views were found.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class TranslationLimitReachedLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnPurchase;

  /**
   * A CardView nested inside the root CardView, looked up by id like the other children.
   */
  @NonNull
  public final CardView cvPointsInfo;

  @NonNull
  public final ImageButton ibClosePurchase;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivHonyakuCoin;

  @NonNull
  public final TextView tvHonyakuNumber;

  @NonNull
  public final TextView tvHonyakuPrice;

  @NonNull
  public final TextView tvPurchaseExplanation;

  @NonNull
  public final TextView tvSmoothCommunication;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so none of the fields
   * is null.
   */
  private TranslationLimitReachedLayoutBinding(@NonNull CardView rootView,
      @NonNull Button btnPurchase, @NonNull CardView cvPointsInfo,
      @NonNull ImageButton ibClosePurchase, @NonNull ImageView imageView6,
      @NonNull ImageView ivHonyakuCoin, @NonNull TextView tvHonyakuNumber,
      @NonNull TextView tvHonyakuPrice, @NonNull TextView tvPurchaseExplanation,
      @NonNull TextView tvSmoothCommunication) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.cvPointsInfo = cvPointsInfo;
    this.ibClosePurchase = ibClosePurchase;
    this.imageView6 = imageView6;
    this.ivHonyakuCoin = ivHonyakuCoin;
    this.tvHonyakuNumber = tvHonyakuNumber;
    this.tvHonyakuPrice = tvHonyakuPrice;
    this.tvPurchaseExplanation = tvPurchaseExplanation;
    this.tvSmoothCommunication = tvSmoothCommunication;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslationLimitReachedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach, so the returned
    // root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslationLimitReachedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater only reads layout parameters from parent.
    // Attaching happens in the next step and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.translation_limit_reached_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslationLimitReachedLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in the order listed. If, for example, btnPurchase exists but cvPointsInfo does
    // not, the break leaves id at R.id.cvPointsInfo and the message names that resource. The views
    // after it are never searched.
    missingId: {
      id = R.id.btnPurchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.cvPointsInfo;
      CardView cvPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPointsInfo == null) {
        break missingId;
      }

      id = R.id.ibClosePurchase;
      ImageButton ibClosePurchase = ViewBindings.findChildViewById(rootView, id);
      if (ibClosePurchase == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ivHonyakuCoin;
      ImageView ivHonyakuCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivHonyakuCoin == null) {
        break missingId;
      }

      id = R.id.tvHonyakuNumber;
      TextView tvHonyakuNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHonyakuNumber == null) {
        break missingId;
      }

      id = R.id.tvHonyakuPrice;
      TextView tvHonyakuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHonyakuPrice == null) {
        break missingId;
      }

      id = R.id.tvPurchaseExplanation;
      TextView tvPurchaseExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseExplanation == null) {
        break missingId;
      }

      id = R.id.tvSmoothCommunication;
      TextView tvSmoothCommunication = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothCommunication == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CardView; any other root type makes it throw
      // ClassCastException.
      return new TranslationLimitReachedLayoutBinding((CardView) rootView, btnPurchase,
          cvPointsInfo, ibClosePurchase, imageView6, ivHonyakuCoin, tvHonyakuNumber, tvHonyakuPrice,
          tvPurchaseExplanation, tvSmoothCommunication);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
