/*
 * Builds FirebaseFirestoreUtils objects from a Provider of FirebaseFirestore. get and newInstance
 * both construct through the same constructor.
 */
package com.nornevik.nornevik.utils;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseFirestoreUtils_Factory implements Factory<FirebaseFirestoreUtils> {
  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  public FirebaseFirestoreUtils_Factory(Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
  }

  @Override
  public FirebaseFirestoreUtils get() {
    // Every call fetches a FirebaseFirestore from the provider and returns a new instance. Nothing
    // is cached here.
    return newInstance(firebaseFirestoreProvider.get());
  }

  /**
   * Wraps the provider in a new factory without calling it yet.
   */
  public static FirebaseFirestoreUtils_Factory create(
      Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    return new FirebaseFirestoreUtils_Factory(firebaseFirestoreProvider);
  }

  public static FirebaseFirestoreUtils newInstance(FirebaseFirestore firebaseFirestore) {
    return new FirebaseFirestoreUtils(firebaseFirestore);
  }
}
