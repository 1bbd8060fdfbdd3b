/*
 * Wraps the views of R.layout.fragment_users_filters in typed final fields, so callers avoid
 * repeated id lookups. Callers can call inflate, which builds the layout and passes the result to
 * bind, or call bind on a view tree they already hold. bind looks up every required child by id in
 * a fixed order and then hands them all to the private constructor. An instance therefore exists
 * only when every one of those views was found.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nornevik.nornevik.R;

/**
 * Holds view references and nothing else, so each newly inflated copy of the layout needs its own
 * bind call.
 */
public final class FragmentUsersFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar ageRange;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final QMUIRoundButton buttonCancel;

  @NonNull
  public final QMUIRoundButton buttonSearch;

  @NonNull
  public final ImageView clearCountry;

  @NonNull
  public final ImageView clearInterest;

  @NonNull
  public final ImageView clearLanguage;

  @NonNull
  public final ImageView clearWantVisitCountry;

  /**
   * bind only checks that this container exists and places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * fragmentFilters is never looked up: bind assigns the root itself, so this field and getRoot
   * return one LinearLayout.
   */
  @NonNull
  public final LinearLayout fragmentFilters;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderTextView;

  @NonNull
  public final ImageView imageCountry;

  @NonNull
  public final ImageView imageWantVisitCountry;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout linearInterests;

  @NonNull
  public final LinearLayout llHomeCountry;

  @NonNull
  public final LinearLayout llVisitCountry;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textViewAge;

  @NonNull
  public final TextView textViewAgeRange;

  @NonNull
  public final TextView textViewInterest;

  @NonNull
  public final TextView textWantVisitCountry;

  @NonNull
  public final TextView tvHomeCountry;

  @NonNull
  public final TextView tvVisitCountry;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private FragmentUsersFiltersBinding(@NonNull LinearLayout rootView, @NonNull RangeSeekBar ageRange,
      @NonNull Button btnReset, @NonNull QMUIRoundButton buttonCancel,
      @NonNull QMUIRoundButton buttonSearch, @NonNull ImageView clearCountry,
      @NonNull ImageView clearInterest, @NonNull ImageView clearLanguage,
      @NonNull ImageView clearWantVisitCountry,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull LinearLayout fragmentFilters, @NonNull LinearLayout genderLayout,
      @NonNull TextView genderTextView, @NonNull ImageView imageCountry,
      @NonNull ImageView imageWantVisitCountry, @NonNull LinearLayout languageLayout,
      @NonNull LinearLayout linearInterests, @NonNull LinearLayout llHomeCountry,
      @NonNull LinearLayout llVisitCountry, @NonNull TextView textCountry,
      @NonNull TextView textLanguage, @NonNull TextView textViewAge,
      @NonNull TextView textViewAgeRange, @NonNull TextView textViewInterest,
      @NonNull TextView textWantVisitCountry, @NonNull TextView tvHomeCountry,
      @NonNull TextView tvVisitCountry) {
    this.rootView = rootView;
    this.ageRange = ageRange;
    this.btnReset = btnReset;
    this.buttonCancel = buttonCancel;
    this.buttonSearch = buttonSearch;
    this.clearCountry = clearCountry;
    this.clearInterest = clearInterest;
    this.clearLanguage = clearLanguage;
    this.clearWantVisitCountry = clearWantVisitCountry;
    this.fragmentContainerView = fragmentContainerView;
    this.fragmentFilters = fragmentFilters;
    this.genderLayout = genderLayout;
    this.genderTextView = genderTextView;
    this.imageCountry = imageCountry;
    this.imageWantVisitCountry = imageWantVisitCountry;
    this.languageLayout = languageLayout;
    this.linearInterests = linearInterests;
    this.llHomeCountry = llHomeCountry;
    this.llVisitCountry = llVisitCountry;
    this.textCountry = textCountry;
    this.textLanguage = textLanguage;
    this.textViewAge = textViewAge;
    this.textViewAgeRange = textViewAgeRange;
    this.textViewInterest = textViewInterest;
    this.textWantVisitCountry = textWantVisitCountry;
    this.tvHomeCountry = tvHomeCountry;
    this.tvVisitCountry = tvVisitCountry;
  }

  /**
   * Returns exactly the view that was passed to bind, cast to LinearLayout, not a copy or a fresh
   * inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container, and attaching is
   * impossible.
   */
  @NonNull
  public static FragmentUsersFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the root is then added with
   * parent.addView, which throws NullPointerException on a null parent.
   */
  @NonNull
  public static FragmentUsersFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent, while the attach step is left to the lines below. The call returns the layout's own
    // top view rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_users_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // be inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout. rootView must be a LinearLayout or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static FragmentUsersFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw at the
    // end, while id still holds the resource being looked for. Lookups run in this order, so when
    // several views are absent only the first one, ageRange before btn_reset and so on, is
    // reported.
    missingId: {
      id = R.id.ageRange;
      // findChildViewById searches the children of rootView in order, not rootView itself, and
      // returns the first match when an id repeats. A non-ViewGroup root yields null here. A view
      // found with the right id but of another class throws ClassCastException at this assignment
      // instead of breaking out.
      RangeSeekBar ageRange = ViewBindings.findChildViewById(rootView, id);
      if (ageRange == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      QMUIRoundButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      QMUIRoundButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.clear_country;
      ImageView clearCountry = ViewBindings.findChildViewById(rootView, id);
      if (clearCountry == null) {
        break missingId;
      }

      id = R.id.clear_interest;
      ImageView clearInterest = ViewBindings.findChildViewById(rootView, id);
      if (clearInterest == null) {
        break missingId;
      }

      id = R.id.clear_language;
      ImageView clearLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clearLanguage == null) {
        break missingId;
      }

      id = R.id.clear_want_visit_country;
      ImageView clearWantVisitCountry = ViewBindings.findChildViewById(rootView, id);
      if (clearWantVisitCountry == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // There is nothing to find or check for the root. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      LinearLayout fragmentFilters = (LinearLayout) rootView;

      id = R.id.genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.image_country;
      ImageView imageCountry = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry == null) {
        break missingId;
      }

      id = R.id.image_want_visit_country;
      ImageView imageWantVisitCountry = ViewBindings.findChildViewById(rootView, id);
      if (imageWantVisitCountry == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.linearInterests;
      LinearLayout linearInterests = ViewBindings.findChildViewById(rootView, id);
      if (linearInterests == null) {
        break missingId;
      }

      id = R.id.llHomeCountry;
      LinearLayout llHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (llHomeCountry == null) {
        break missingId;
      }

      id = R.id.llVisitCountry;
      LinearLayout llVisitCountry = ViewBindings.findChildViewById(rootView, id);
      if (llVisitCountry == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.textViewAge;
      TextView textViewAge = ViewBindings.findChildViewById(rootView, id);
      if (textViewAge == null) {
        break missingId;
      }

      id = R.id.textViewAgeRange;
      TextView textViewAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgeRange == null) {
        break missingId;
      }

      id = R.id.textViewInterest;
      TextView textViewInterest = ViewBindings.findChildViewById(rootView, id);
      if (textViewInterest == null) {
        break missingId;
      }

      id = R.id.text_want_visit_country;
      TextView textWantVisitCountry = ViewBindings.findChildViewById(rootView, id);
      if (textWantVisitCountry == null) {
        break missingId;
      }

      id = R.id.tv_home_country;
      TextView tvHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCountry == null) {
        break missingId;
      }

      id = R.id.tv_visit_country;
      TextView tvVisitCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCountry == null) {
        break missingId;
      }

      // Every local is non-null at this point, which matches the @NonNull fields. The root is
      // passed twice, once as rootView and once as fragmentFilters.
      return new FragmentUsersFiltersBinding((LinearLayout) rootView, ageRange, btnReset,
          buttonCancel, buttonSearch, clearCountry, clearInterest, clearLanguage,
          clearWantVisitCountry, fragmentContainerView, fragmentFilters, genderLayout,
          genderTextView, imageCountry, imageWantVisitCountry, languageLayout, linearInterests,
          llHomeCountry, llVisitCountry, textCountry, textLanguage, textViewAge, textViewAgeRange,
          textViewInterest, textWantVisitCountry, tvHomeCountry, tvVisitCountry);
    }
    // getResourceName gives the full "package:type/entry" form. For example,
    // "com.nornevik.nornevik:id/btn_reset" is reported when btn_reset is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure never yields a partial binding: a caller that must survive a missing view has to
    // catch NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
