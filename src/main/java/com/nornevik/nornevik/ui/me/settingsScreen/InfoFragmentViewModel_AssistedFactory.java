/*
 * Builds InfoFragmentViewModel instances on request. The injected Application provider is stored
 * and queried freshly inside each create call rather than at construction.
 */
package com.nornevik.nornevik.ui.me.settingsScreen;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class InfoFragmentViewModel_AssistedFactory implements ViewModelAssistedFactory<InfoFragmentViewModel> {
  private final Provider<Application> application;

  @Inject
  InfoFragmentViewModel_AssistedFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public InfoFragmentViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle argument goes unused; the view model receives only the resolved
    // Application.
    return new InfoFragmentViewModel(application.get());
  }
}
