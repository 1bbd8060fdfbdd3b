/*
 * Binds simple_choose_country_item, whose LinearLayout root also serves as the
 * clEditCountryWantVisit1 field. Alongside it sit an ImageView, a CardView, an ImageButton and a
 * TextView. Inflation and lookup follow the same sequence as the other bindings. bind looks up
 * four ids, takes the fifth view straight from the root, and throws a NullPointerException naming
 * the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

public final class SimpleChooseCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView civEditCountry;

  /**
   * Same object as the one getRoot returns. bind assigns it from rootView instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout clEditCountryWantVisit1;

  @NonNull
  public final CardView cvEditCountry;

  @NonNull
  public final ImageButton ibEditRemoveCountry;

  @NonNull
  public final TextView tvEditCountry;

  private SimpleChooseCountryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView civEditCountry, @NonNull LinearLayout clEditCountryWantVisit1,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleChooseCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleChooseCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflate time, so the root is returned and the parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.simple_choose_country_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleChooseCountryItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.civEditCountry;
      ImageView civEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (civEditCountry == null) {
        break missingId;
      }

      // No lookup is done here, because this view is the root itself. id is not changed at this
      // step, and the next check sets it again before it could be reported.
      LinearLayout clEditCountryWantVisit1 = (LinearLayout) rootView;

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

      // rootView is passed twice, once as the root and once as clEditCountryWantVisit1, after a
      // cast that requires a LinearLayout.
      return new SimpleChooseCountryItemBinding((LinearLayout) rootView, civEditCountry,
          clEditCountryWantVisit1, cvEditCountry, ibEditRemoveCountry, tvEditCountry);
    }
    // Turns the id of the failed lookup into its resource name. It is never the root's id, since
    // the root is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
