/*
 * Fills the mFirebaseRemoteConfig field of a SplashActivity from a provider. The constructor, or
 * create, only stores the provider. injectMembers asks the provider for a value on each call and
 * passes it to the static injectMFirebaseRemoteConfig. That method just assigns the field and can
 * also be called directly with a ready instance.
 */
package com.nornevik.nornevik;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

  public SplashActivity_MembersInjector(
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    return new SplashActivity_MembersInjector(mFirebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is asked only here, at injection time, not when this injector is built.
    injectMFirebaseRemoteConfig(instance, mFirebaseRemoteConfigProvider.get());
  }

  public static void injectMFirebaseRemoteConfig(SplashActivity instance,
      FirebaseRemoteConfig mFirebaseRemoteConfig) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfig;
  }
}
