/*
 * Contributes the NearmeViewModel assisted factory to a Dagger string-keyed map of
 * ViewModelAssistedFactory entries, under the view model's fully qualified class name.
 */
package com.nornevik.nornevik.ui.nearme;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface NearmeViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.nornevik.nornevik.ui.nearme.NearmeViewModel")
  @SuppressWarnings("output-file-option")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      NearmeViewModel_AssistedFactory factory);
}
