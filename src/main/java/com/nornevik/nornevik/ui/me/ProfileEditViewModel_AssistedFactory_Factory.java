/*
 * Supplies ProfileEditViewModel_AssistedFactory objects to the dependency graph. The static create
 * wraps an Application provider in this factory, and each get call builds a new assisted factory
 * through the static newInstance.
 */
package com.nornevik.nornevik.ui.me;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileEditViewModel_AssistedFactory_Factory implements Factory<ProfileEditViewModel_AssistedFactory> {
  private final Provider<Application> applicationProvider;

  public ProfileEditViewModel_AssistedFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileEditViewModel_AssistedFactory get() {
    // Hands over the provider itself rather than its value, so the Application is resolved only
    // later, when the assisted factory's create runs.
    return newInstance(applicationProvider);
  }

  public static ProfileEditViewModel_AssistedFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new ProfileEditViewModel_AssistedFactory_Factory(applicationProvider);
  }

  public static ProfileEditViewModel_AssistedFactory newInstance(
      Provider<Application> application) {
    return new ProfileEditViewModel_AssistedFactory(application);
  }
}
