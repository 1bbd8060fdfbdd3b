/*
 * Registers the InfoFragmentViewModel assisted factory in a Dagger map of ViewModelAssistedFactory
 * entries under the view model's fully qualified class name.
 */
package com.nornevik.nornevik.ui.me.settingsScreen;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface InfoFragmentViewModel_HiltModule {
  /**
   * A string key does not follow class renames, so moving InfoFragmentViewModel leaves this entry
   * under the old name.
   */
  @Binds
  @IntoMap
  @StringKey("com.nornevik.nornevik.ui.me.settingsScreen.InfoFragmentViewModel")
  @SuppressWarnings("output-file-option")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      InfoFragmentViewModel_AssistedFactory factory);
}
