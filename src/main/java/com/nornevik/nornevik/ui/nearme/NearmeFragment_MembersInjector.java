/*
 * Supplies a NearmeFragment with two dependencies, a CustomGeoFirestore and a
 * FusedLocationProviderClient. Both providers are kept by the injector; injectMembers resolves
 * each in turn and passes the results to two static helpers, one per field, which assign them
 * directly.
 */
package com.nornevik.nornevik.ui.nearme;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearmeFragment_MembersInjector implements MembersInjector<NearmeFragment> {
  // Both providers stay unresolved until injectMembers runs, so construction of the injector asks
  // for no values.
  private final Provider<CustomGeoFirestore> geoFirestoreProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationManagerProvider;

  public NearmeFragment_MembersInjector(Provider<CustomGeoFirestore> geoFirestoreProvider,
      Provider<FusedLocationProviderClient> fusedLocationManagerProvider) {
    this.geoFirestoreProvider = geoFirestoreProvider;
    this.fusedLocationManagerProvider = fusedLocationManagerProvider;
  }

  public static MembersInjector<NearmeFragment> create(
      Provider<CustomGeoFirestore> geoFirestoreProvider,
      Provider<FusedLocationProviderClient> fusedLocationManagerProvider) {
    return new NearmeFragment_MembersInjector(geoFirestoreProvider, fusedLocationManagerProvider);
  }

  @Override
  public void injectMembers(NearmeFragment instance) {
    // The geo store is resolved and assigned before the location client; if the first provider
    // throws, the second field is left untouched.
    injectGeoFirestore(instance, geoFirestoreProvider.get());
    injectFusedLocationManager(instance, fusedLocationManagerProvider.get());
  }

  // Static so a single field can be set without building an injector; requires
  // NearmeFragment.geoFirestore to be non-private and visible here.
  public static void injectGeoFirestore(NearmeFragment instance,
      CustomGeoFirestore geoFirestore) {
    instance.geoFirestore = geoFirestore;
  }

  // Same direct assignment for the location client; NearmeFragment.fusedLocationManager needs
  // package-level visibility or wider.
  public static void injectFusedLocationManager(NearmeFragment instance,
      FusedLocationProviderClient fusedLocationManager) {
    instance.fusedLocationManager = fusedLocationManager;
  }
}
