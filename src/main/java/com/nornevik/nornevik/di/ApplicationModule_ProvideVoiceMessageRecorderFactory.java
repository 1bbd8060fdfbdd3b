/*
 * Hands out the VoiceMessageRecorder from ApplicationModule through the Factory interface, taking
 * no other dependencies.
 */
package com.nornevik.nornevik.di;

import com.nornevik.nornevik.ui.chat.VoiceMessageRecorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideVoiceMessageRecorderFactory implements Factory<VoiceMessageRecorder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideVoiceMessageRecorderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VoiceMessageRecorder get() {
    // No instance is kept here, so whether callers share one recorder depends on what
    // provideVoiceMessageRecorder returns on each call.
    return provideVoiceMessageRecorder(module);
  }

  public static ApplicationModule_ProvideVoiceMessageRecorderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideVoiceMessageRecorderFactory(module);
  }

  public static VoiceMessageRecorder provideVoiceMessageRecorder(ApplicationModule instance) {
    // A null recorder from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVoiceMessageRecorder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
