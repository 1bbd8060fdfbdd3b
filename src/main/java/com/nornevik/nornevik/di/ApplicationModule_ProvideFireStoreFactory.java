/*
 * Wraps ApplicationModule.provideFireStore as a Factory that needs no input besides the module.
 * Each get call invokes the module method again and rejects a null result.
 */
package com.nornevik.nornevik.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFireStoreFactory implements Factory<FirebaseFirestore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFireStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    return provideFireStore(module);
  }

  public static ApplicationModule_ProvideFireStoreFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFireStoreFactory(module);
  }

  public static FirebaseFirestore provideFireStore(ApplicationModule instance) {
    // checkNotNull throws NullPointerException with the given message if the module returns null;
    // otherwise it returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideFireStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
