/*
 * Declares the data-binding view holder for fragment_nearme: sixteen fields for its views,
 * including a nested LongPressHintLayoutBinding and a CloudView, plus a bindable NearmeViewModel
 * slot. Every static factory passes the layout id and a binding component to ViewDataBinding.
 * Because this type is abstract and leaves setViewModel unimplemented, the instance it receives
 * belongs to a concrete subclass. The plain overloads take the default component from
 * DataBindingUtil and delegate to the deprecated overloads that accept a component.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornevik.nornevik.R;
import com.nornevik.nornevik.ui.nearme.CloudView;
import com.nornevik.nornevik.ui.nearme.NearmeViewModel;

public abstract class FragmentNearmeBinding extends ViewDataBinding {
  @NonNull
  public final View blueView;

  @NonNull
  public final Button btnSearchForUsers;

  @NonNull
  public final Button btnShowMyLocation;

  @NonNull
  public final CloudView cloudView;

  @NonNull
  public final FrameLayout flPlainHint;

  @NonNull
  public final FrameLayout flShowLocationHint;

  @NonNull
  public final FrameLayout flShowUsersHint;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton ibMapPlane;

  @NonNull
  public final ImageButton ibMapTypeChange;

  @NonNull
  public final ImageButton ibMyLocation;

  @NonNull
  public final ImageView ivFlyingOwl;

  /**
   * Holds the binding of an included layout rather than a View; that layout's own root and fields
   * are reached through it.
   */
  @NonNull
  public final LongPressHintLayoutBinding llDeleteExplanation;

  @NonNull
  public final LinearLayout llNoUsersFound;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvSelectedCountryName;

  @Bindable
  protected NearmeViewModel mViewModel;

  protected FragmentNearmeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blueView, Button btnSearchForUsers, Button btnShowMyLocation, CloudView cloudView,
      FrameLayout flPlainHint, FrameLayout flShowLocationHint, FrameLayout flShowUsersHint,
      FrameLayout frameLayout, ImageButton ibMapPlane, ImageButton ibMapTypeChange,
      ImageButton ibMyLocation, ImageView ivFlyingOwl,
      LongPressHintLayoutBinding llDeleteExplanation, LinearLayout llNoUsersFound,
      ConstraintLayout mainLayout, TextView tvSelectedCountryName) {
    // The base class takes the component, the root view and the local field count; this
    // constructor only stores the view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.blueView = blueView;
    this.btnSearchForUsers = btnSearchForUsers;
    this.btnShowMyLocation = btnShowMyLocation;
    this.cloudView = cloudView;
    this.flPlainHint = flPlainHint;
    this.flShowLocationHint = flShowLocationHint;
    this.flShowUsersHint = flShowUsersHint;
    this.frameLayout = frameLayout;
    this.ibMapPlane = ibMapPlane;
    this.ibMapTypeChange = ibMapTypeChange;
    this.ibMyLocation = ibMyLocation;
    this.ivFlyingOwl = ivFlyingOwl;
    this.llDeleteExplanation = llDeleteExplanation;
    this.llNoUsersFound = llNoUsersFound;
    this.mainLayout = mainLayout;
    this.tvSelectedCountryName = tvSelectedCountryName;
  }

  /**
   * Left to the concrete subclass; getViewModel returns whatever was last stored in mViewModel, or
   * null before any call.
   */
  public abstract void setViewModel(@Nullable NearmeViewModel viewModel);

  @Nullable
  public NearmeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNearmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives attachToRoot directly and still returns the binding for the
    // inflated layout, not for the parent it was attached to.
    return ViewDataBinding.<FragmentNearmeBinding>inflateInternal(inflater, R.layout.fragment_nearme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNearmeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNearmeBinding>inflateInternal(inflater, R.layout.fragment_nearme, null, false, component);
  }

  public static FragmentNearmeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNearmeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the cast narrows it; view must be
    // the root of a fragment_nearme layout.
    return (FragmentNearmeBinding)bind(component, view, R.layout.fragment_nearme);
  }
}
