/*
 * Sets a ChatMessageFragment's storage field to a FirebaseStorage taken from a Provider.
 * injectMembers fetches a value on each call, and the static injectStorage can assign one
 * directly.
 */
package com.nornevik.nornevik.ui.chat;

import com.google.firebase.storage.FirebaseStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMessageFragment_MembersInjector implements MembersInjector<ChatMessageFragment> {
  private final Provider<FirebaseStorage> storageProvider;

  public ChatMessageFragment_MembersInjector(Provider<FirebaseStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<ChatMessageFragment> create(
      Provider<FirebaseStorage> storageProvider) {
    return new ChatMessageFragment_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(ChatMessageFragment instance) {
    injectStorage(instance, storageProvider.get());
  }

  /**
   * Writes the field itself, so storage has to be non-private and visible from this package.
   */
  public static void injectStorage(ChatMessageFragment instance, FirebaseStorage storage) {
    instance.storage = storage;
  }
}
