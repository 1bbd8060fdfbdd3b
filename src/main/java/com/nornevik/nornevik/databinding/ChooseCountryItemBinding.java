/*
 * Binds choose_country_item, a ConstraintLayout root with an image, a card, a remove button and a
 * text view. bind looks these up by ID and, for clEditCountryWantVisit1, reuses the root itself,
 * so that field and getRoot return the same object. A missing child ends the lookups early with a
 * NullPointerException naming its ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class ChooseCountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView civEditCountry;

  /**
   * Holds the same object as rootView: bind fills it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clEditCountryWantVisit1;

  @NonNull
  public final CardView cvEditCountry;

  @NonNull
  public final ImageButton ibEditRemoveCountry;

  @NonNull
  public final TextView tvEditCountry;

  private ChooseCountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView civEditCountry, @NonNull ConstraintLayout clEditCountryWantVisit1,
      @NonNull CardView cvEditCountry, @NonNull ImageButton ibEditRemoveCountry,
      @NonNull TextView tvEditCountry) {
    this.rootView = rootView;
    this.civEditCountry = civEditCountry;
    this.clEditCountryWantVisit1 = clEditCountryWantVisit1;
    this.cvEditCountry = cvEditCountry;
    this.ibEditRemoveCountry = ibEditRemoveCountry;
    this.tvEditCountry = tvEditCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below so the inflater returns the item root, which bind
    // casts; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.choose_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civEditCountry;
      ImageView civEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (civEditCountry == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below rootView, so this view is rootView
      // itself. The cast runs before the later lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException once civEditCountry is found, before cvEditCountry,
      // ibEditRemoveCountry or tvEditCountry are checked.
      ConstraintLayout clEditCountryWantVisit1 = (ConstraintLayout) rootView;

      id = R.id.cvEditCountry;
      CardView cvEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (cvEditCountry == null) {
        break missingId;
      }

      id = R.id.ibEditRemoveCountry;
      ImageButton ibEditRemoveCountry = ViewBindings.findChildViewById(rootView, id);
      if (ibEditRemoveCountry == null) {
        break missingId;
      }

      id = R.id.tvEditCountry;
      TextView tvEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCountry == null) {
        break missingId;
      }

      return new ChooseCountryItemBinding((ConstraintLayout) rootView, civEditCountry,
          clEditCountryWantVisit1, cvEditCountry, ibEditRemoveCountry, tvEditCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
