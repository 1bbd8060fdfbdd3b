/*
 * Builds NearmeViewModel instances on request. The FusedLocationProviderClient provider is stored
 * at construction and resolved again inside each create call, so every view model gets whatever
 * the provider returns at that moment.
 */
package com.nornevik.nornevik.ui.nearme;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class NearmeViewModel_AssistedFactory implements ViewModelAssistedFactory<NearmeViewModel> {
  private final Provider<FusedLocationProviderClient> fusedLocationManager;

  @Inject
  NearmeViewModel_AssistedFactory(
      Provider<FusedLocationProviderClient> fusedLocationManager) {
    this.fusedLocationManager = fusedLocationManager;
  }

  @Override
  public NearmeViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle parameter is not forwarded; the view model receives only the location
    // client.
    return new NearmeViewModel(fusedLocationManager.get());
  }
}
