/*
 * Fills the mAuth field of a StartActivity with a FirebaseAuth taken from the stored provider.
 * injectMembers fetches a value on each call and hands it to the static injectMAuth.
 */
package com.nornevik.nornevik;

import com.google.firebase.auth.FirebaseAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<FirebaseAuth> mAuthProvider;

  public StartActivity_MembersInjector(Provider<FirebaseAuth> mAuthProvider) {
    this.mAuthProvider = mAuthProvider;
  }

  public static MembersInjector<StartActivity> create(Provider<FirebaseAuth> mAuthProvider) {
    return new StartActivity_MembersInjector(mAuthProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    injectMAuth(instance, mAuthProvider.get());
  }

  public static void injectMAuth(StartActivity instance, FirebaseAuth mAuth) {
    // Assigns the field directly, so mAuth must not be private to StartActivity.
    instance.mAuth = mAuth;
  }
}
