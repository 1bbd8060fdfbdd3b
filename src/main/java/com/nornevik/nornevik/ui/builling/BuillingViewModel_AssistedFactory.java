/*
 * Builds BuillingViewModel instances for Hilt's ViewModel factory and resolves the Application
 * through a Provider only at the moment a view model is created.
 */
package com.nornevik.nornevik.ui.builling;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuillingViewModel_AssistedFactory implements ViewModelAssistedFactory<BuillingViewModel> {
  private final Provider<Application> application;

  @Inject
  BuillingViewModel_AssistedFactory(Provider<Application> application) {
    this.application = application;
  }

  // The SavedStateHandle is ignored; each call asks the Provider for the Application and returns a
  // new view model.
  @Override
  public BuillingViewModel create(SavedStateHandle handle) {
    return new BuillingViewModel(application.get());
  }
}
