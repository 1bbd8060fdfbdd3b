/*
 * Dagger Factory that produces ChatViewModel_AssistedFactory objects. Each one receives the
 * VoiceMessageRecorder Provider rather than a recorder, so no recorder is requested until a view
 * model is built.
 */
package com.nornevik.nornevik.ui.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatViewModel_AssistedFactory_Factory implements Factory<ChatViewModel_AssistedFactory> {
  private final Provider<VoiceMessageRecorder> voiceMessageRecorderProvider;

  public ChatViewModel_AssistedFactory_Factory(
      Provider<VoiceMessageRecorder> voiceMessageRecorderProvider) {
    this.voiceMessageRecorderProvider = voiceMessageRecorderProvider;
  }

  // Returns a new assisted factory on every call, because nothing is cached here.
  @Override
  public ChatViewModel_AssistedFactory get() {
    return newInstance(voiceMessageRecorderProvider);
  }

  // create wraps the Provider in this Factory, while newInstance skips the Factory and builds the
  // assisted factory directly.
  public static ChatViewModel_AssistedFactory_Factory create(
      Provider<VoiceMessageRecorder> voiceMessageRecorderProvider) {
    return new ChatViewModel_AssistedFactory_Factory(voiceMessageRecorderProvider);
  }

  public static ChatViewModel_AssistedFactory newInstance(
      Provider<VoiceMessageRecorder> voiceMessageRecorderProvider) {
    return new ChatViewModel_AssistedFactory(voiceMessageRecorderProvider);
  }
}
