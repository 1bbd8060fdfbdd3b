/*
 * Builds ChatViewModel instances for Hilt's ViewModel factory and resolves the
 * VoiceMessageRecorder through a Provider only when a view model is created.
 */
package com.nornevik.nornevik.ui.chat;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatViewModel_AssistedFactory implements ViewModelAssistedFactory<ChatViewModel> {
  private final Provider<VoiceMessageRecorder> voiceMessageRecorder;

  @Inject
  ChatViewModel_AssistedFactory(Provider<VoiceMessageRecorder> voiceMessageRecorder) {
    this.voiceMessageRecorder = voiceMessageRecorder;
  }

  // The SavedStateHandle is ignored; each call gets a recorder from the Provider and returns a new
  // ChatViewModel.
  @Override
  public ChatViewModel create(SavedStateHandle handle) {
    return new ChatViewModel(voiceMessageRecorder.get());
  }
}
