/*
 * Supplies a Firestore CollectionReference to the dependency graph by first obtaining a
 * FirebaseFirestore from its provider and then passing it to
 * ApplicationModule.provideCollectionReference. get draws a fresh FirebaseFirestore from the
 * provider on every call and never stores the result. Any reuse therefore depends on the providers
 * passed in.
 */
package com.nornevik.nornevik.di;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCollectionReferenceFactory implements Factory<CollectionReference> {
  private final ApplicationModule module;

  private final Provider<FirebaseFirestore> fireStoreProvider;

  public ApplicationModule_ProvideCollectionReferenceFactory(ApplicationModule module,
      Provider<FirebaseFirestore> fireStoreProvider) {
    this.module = module;
    this.fireStoreProvider = fireStoreProvider;
  }

  @Override
  public CollectionReference get() {
    return provideCollectionReference(module, fireStoreProvider.get());
  }

  public static ApplicationModule_ProvideCollectionReferenceFactory create(ApplicationModule module,
      Provider<FirebaseFirestore> fireStoreProvider) {
    return new ApplicationModule_ProvideCollectionReferenceFactory(module, fireStoreProvider);
  }

  public static CollectionReference provideCollectionReference(ApplicationModule instance,
      FirebaseFirestore fireStore) {
    // A null return from the module method is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideCollectionReference(fireStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
