/*
 * Dagger Factory that produces BuillingViewModel_AssistedFactory objects. Each one receives the
 * Application Provider itself rather than a resolved Application, so the Application is only
 * looked up when a view model is created.
 */
package com.nornevik.nornevik.ui.builling;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuillingViewModel_AssistedFactory_Factory implements Factory<BuillingViewModel_AssistedFactory> {
  private final Provider<Application> applicationProvider;

  public BuillingViewModel_AssistedFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // Returns a new assisted factory on every call, because nothing is cached here.
  @Override
  public BuillingViewModel_AssistedFactory get() {
    return newInstance(applicationProvider);
  }

  // create wraps the Provider in this Factory, while newInstance skips the Factory and builds the
  // assisted factory directly.
  public static BuillingViewModel_AssistedFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new BuillingViewModel_AssistedFactory_Factory(applicationProvider);
  }

  public static BuillingViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider) {
    return new BuillingViewModel_AssistedFactory(applicationProvider);
  }
}
