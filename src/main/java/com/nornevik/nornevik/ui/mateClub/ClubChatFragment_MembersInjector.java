/*
 * Fills the FirebaseStorage dependency of a ClubChatFragment. The injector keeps a provider, and
 * injectMembers asks it for a value on each call and hands that value to the static injectStorage,
 * which writes the fragment field.
 */
package com.nornevik.nornevik.ui.mateClub;

import com.google.firebase.storage.FirebaseStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubChatFragment_MembersInjector implements MembersInjector<ClubChatFragment> {
  private final Provider<FirebaseStorage> storageProvider;

  public ClubChatFragment_MembersInjector(Provider<FirebaseStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<ClubChatFragment> create(
      Provider<FirebaseStorage> storageProvider) {
    return new ClubChatFragment_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(ClubChatFragment instance) {
    // Asks the provider for a value at injection time rather than at construction, so the value is
    // not captured when the injector is built.
    injectStorage(instance, storageProvider.get());
  }

  // Assigns the field directly, so ClubChatFragment.storage has to stay non-private and reachable
  // from this package for this to compile.
  public static void injectStorage(ClubChatFragment instance, FirebaseStorage storage) {
    instance.storage = storage;
  }
}
