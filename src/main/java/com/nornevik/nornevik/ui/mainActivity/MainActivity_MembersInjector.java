/*
 * Fills MainActivity's location client, CustomGeoFirestore and FirebaseAnalytics fields from three
 * Providers. The constructor or create stores the Providers. injectMembers then calls get on each
 * one once and writes the results through the static inject methods, which can also set a single
 * field alone. The fields are assigned directly, so they have to be non-private and visible from
 * this package.
 */
package com.nornevik.nornevik.ui.mainActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept instead of instances, so whether repeated injections share objects depends
   * on how each binding is scoped.
   */
  private final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  private final Provider<CustomGeoFirestore> geoFirestoreProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public MainActivity_MembersInjector(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<CustomGeoFirestore> geoFirestoreProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.fusedLocationClientProvider = fusedLocationClientProvider;
    this.geoFirestoreProvider = geoFirestoreProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<CustomGeoFirestore> geoFirestoreProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new MainActivity_MembersInjector(fusedLocationClientProvider, geoFirestoreProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * Fields are written in order: location client, geo store, analytics. If a Provider's get
   * throws, the fields before it stay set and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectFusedLocationClient(instance, fusedLocationClientProvider.get());
    injectGeoFirestore(instance, geoFirestoreProvider.get());
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument is stored as given.
   */
  public static void injectFusedLocationClient(MainActivity instance,
      FusedLocationProviderClient fusedLocationClient) {
    instance.fusedLocationClient = fusedLocationClient;
  }

  public static void injectGeoFirestore(MainActivity instance, CustomGeoFirestore geoFirestore) {
    instance.geoFirestore = geoFirestore;
  }

  public static void injectMFirebaseAnalytics(MainActivity instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }
}
