/*
 * Builds ProfileEditViewModel instances on request. The Application provider is kept and resolved
 * anew inside each create call, not when the factory is constructed.
 */
package com.nornevik.nornevik.ui.me;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class ProfileEditViewModel_AssistedFactory implements ViewModelAssistedFactory<ProfileEditViewModel> {
  private final Provider<Application> application;

  @Inject
  ProfileEditViewModel_AssistedFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public ProfileEditViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle argument is not passed on; the view model is constructed from the
    // Application alone.
    return new ProfileEditViewModel(application.get());
  }
}
