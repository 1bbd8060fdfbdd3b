/*
 * Contributes the ProfileEditViewModel assisted factory to a Dagger string-keyed map of
 * ViewModelAssistedFactory entries, keyed by the view model's full class name.
 */
package com.nornevik.nornevik.ui.me;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ProfileEditViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.nornevik.nornevik.ui.me.ProfileEditViewModel")
  @SuppressWarnings("output-file-option")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      ProfileEditViewModel_AssistedFactory factory);
}
