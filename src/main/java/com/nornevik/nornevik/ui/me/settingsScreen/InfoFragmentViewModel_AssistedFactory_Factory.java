/*
 * Provides InfoFragmentViewModel_AssistedFactory objects to the dependency graph. The static
 * create wraps an Application provider, and every get call returns a new assisted factory built by
 * the static newInstance.
 */
package com.nornevik.nornevik.ui.me.settingsScreen;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfoFragmentViewModel_AssistedFactory_Factory implements Factory<InfoFragmentViewModel_AssistedFactory> {
  private final Provider<Application> applicationProvider;

  public InfoFragmentViewModel_AssistedFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InfoFragmentViewModel_AssistedFactory get() {
    // Passes the provider, not an Application, so resolution is deferred until the assisted
    // factory's create is invoked.
    return newInstance(applicationProvider);
  }

  public static InfoFragmentViewModel_AssistedFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new InfoFragmentViewModel_AssistedFactory_Factory(applicationProvider);
  }

  public static InfoFragmentViewModel_AssistedFactory newInstance(
      Provider<Application> application) {
    return new InfoFragmentViewModel_AssistedFactory(application);
  }
}
