/*
 * Creates a CustomGeoFirestore for the dependency graph from a CollectionReference obtained
 * through collectionReferenceProvider. get resolves that reference at call time and hands it to
 * ApplicationModule.provideGeoFireStore. The geo store therefore wraps whatever collection the
 * provider supplies on that call.
 */
package com.nornevik.nornevik.di;

import com.google.firebase.firestore.CollectionReference;
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeoFireStoreFactory implements Factory<CustomGeoFirestore> {
  private final ApplicationModule module;

  private final Provider<CollectionReference> collectionReferenceProvider;

  public ApplicationModule_ProvideGeoFireStoreFactory(ApplicationModule module,
      Provider<CollectionReference> collectionReferenceProvider) {
    this.module = module;
    this.collectionReferenceProvider = collectionReferenceProvider;
  }

  @Override
  public CustomGeoFirestore get() {
    return provideGeoFireStore(module, collectionReferenceProvider.get());
  }

  public static ApplicationModule_ProvideGeoFireStoreFactory create(ApplicationModule module,
      Provider<CollectionReference> collectionReferenceProvider) {
    return new ApplicationModule_ProvideGeoFireStoreFactory(module, collectionReferenceProvider);
  }

  public static CustomGeoFirestore provideGeoFireStore(ApplicationModule instance,
      CollectionReference collectionReference) {
    // If the module returns null, checkNotNull throws NullPointerException here with this message
    // rather than letting null reach the caller.
    return Preconditions.checkNotNull(instance.provideGeoFireStore(collectionReference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
