/*
 * Dagger module that adds ChatViewModel_AssistedFactory to a multibound map keyed by the view
 * model's fully qualified class name, which Hilt's ViewModel factory searches.
 */
package com.nornevik.nornevik.ui.chat;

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
public interface ChatViewModel_HiltModule {
  // The key string has to match the class name exactly, or the view model cannot be found.
  @Binds
  @IntoMap
  @StringKey("com.nornevik.nornevik.ui.chat.ChatViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(ChatViewModel_AssistedFactory factory);
}
