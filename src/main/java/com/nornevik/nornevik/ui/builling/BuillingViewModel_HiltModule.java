/*
 * Dagger module that adds BuillingViewModel_AssistedFactory to a multibound map keyed by the view
 * model's fully qualified class name, where Hilt's ViewModel factory finds it.
 */
package com.nornevik.nornevik.ui.builling;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface BuillingViewModel_HiltModule {
  // The key string has to match the class name exactly, or the view model cannot be found.
  @Binds
  @IntoMap
  @StringKey("com.nornevik.nornevik.ui.builling.BuillingViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BuillingViewModel_AssistedFactory factory);
}
