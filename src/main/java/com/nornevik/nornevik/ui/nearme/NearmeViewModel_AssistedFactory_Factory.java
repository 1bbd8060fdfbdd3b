/*
 * Provides NearmeViewModel_AssistedFactory objects to the dependency graph. The static create
 * wraps a FusedLocationProviderClient provider in this factory, and every get call returns a new
 * assisted factory produced by the static newInstance.
 */
package com.nornevik.nornevik.ui.nearme;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearmeViewModel_AssistedFactory_Factory implements Factory<NearmeViewModel_AssistedFactory> {
  private final Provider<FusedLocationProviderClient> fusedLocationManagerProvider;

  public NearmeViewModel_AssistedFactory_Factory(
      Provider<FusedLocationProviderClient> fusedLocationManagerProvider) {
    this.fusedLocationManagerProvider = fusedLocationManagerProvider;
  }

  @Override
  public NearmeViewModel_AssistedFactory get() {
    // Passes the provider rather than a client, which defers obtaining the
    // FusedLocationProviderClient until the assisted factory's create is called.
    return newInstance(fusedLocationManagerProvider);
  }

  public static NearmeViewModel_AssistedFactory_Factory create(
      Provider<FusedLocationProviderClient> fusedLocationManagerProvider) {
    return new NearmeViewModel_AssistedFactory_Factory(fusedLocationManagerProvider);
  }

  // Static so callers can build an assisted factory from a provider without first creating this
  // factory object.
  public static NearmeViewModel_AssistedFactory newInstance(
      Provider<FusedLocationProviderClient> fusedLocationManager) {
    return new NearmeViewModel_AssistedFactory(fusedLocationManager);
  }
}
