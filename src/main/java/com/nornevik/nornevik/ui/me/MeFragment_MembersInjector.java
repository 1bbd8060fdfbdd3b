/*
 * Sets the Geocoder dependency on a MeFragment. The stored provider is asked for a value only when
 * injectMembers runs, and that value passes through the static injectGeocoder, which assigns the
 * field.
 */
package com.nornevik.nornevik.ui.me;

import android.location.Geocoder;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<Geocoder> geocoderProvider;

  public MeFragment_MembersInjector(Provider<Geocoder> geocoderProvider) {
    this.geocoderProvider = geocoderProvider;
  }

  public static MembersInjector<MeFragment> create(Provider<Geocoder> geocoderProvider) {
    return new MeFragment_MembersInjector(geocoderProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    injectGeocoder(instance, geocoderProvider.get());
  }

  // A direct field write, so MeFragment.geocoder must stay non-private and visible from this
  // package.
  public static void injectGeocoder(MeFragment instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }
}
