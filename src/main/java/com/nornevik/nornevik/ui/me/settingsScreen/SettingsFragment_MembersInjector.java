/*
 * Fills the FusedLocationProviderClient dependency of a SettingsFragment. The injector holds a
 * provider, injectMembers requests a client from it whenever it runs, and the static
 * injectFusedLocationClient stores that client in the fragment.
 */
package com.nornevik.nornevik.ui.me.settingsScreen;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Held unresolved so that each injection asks for a client at that moment.
  private final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  public SettingsFragment_MembersInjector(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider) {
    this.fusedLocationClientProvider = fusedLocationClientProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider) {
    return new SettingsFragment_MembersInjector(fusedLocationClientProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Calls the provider once per injection; injecting the same fragment twice requests a client
    // twice and overwrites the field.
    injectFusedLocationClient(instance, fusedLocationClientProvider.get());
  }

  // Writes the field directly, so SettingsFragment.fusedLocationClient must remain non-private and
  // accessible from this package.
  public static void injectFusedLocationClient(SettingsFragment instance,
      FusedLocationProviderClient fusedLocationClient) {
    instance.fusedLocationClient = fusedLocationClient;
  }
}
