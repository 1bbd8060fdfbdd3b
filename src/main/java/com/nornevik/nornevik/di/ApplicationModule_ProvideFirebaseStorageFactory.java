/*
 * Hands FirebaseStorage to the object graph through the same create, get() and static provider
 * steps, with the module's method called on every get().
 */
package com.nornevik.nornevik.di;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for FirebaseStorage. It has no dependencies besides the module.
 */
public final class ApplicationModule_ProvideFirebaseStorageFactory implements Factory<FirebaseStorage> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseStorageFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorage get() {
    return provideFirebaseStorage(module);
  }

  public static ApplicationModule_ProvideFirebaseStorageFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseStorageFactory(module);
  }

  public static FirebaseStorage provideFirebaseStorage(ApplicationModule instance) {
    // A null from the module throws NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideFirebaseStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
