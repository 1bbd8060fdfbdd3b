/*
 * Builds a FusedLocationProviderClient by fetching a Context from its provider and handing it to
 * ApplicationModule.provideFusedLocationManager. The Context is requested on each get call, not at
 * construction, so the provider is not touched until a client is actually needed.
 */
package com.nornevik.nornevik.di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFusedLocationManagerFactory implements Factory<FusedLocationProviderClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFusedLocationManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideFusedLocationManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFusedLocationManagerFactory(module, contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationManager(ApplicationModule instance,
      Context context) {
    // Throws NullPointerException with this message when the module yields null for the given
    // context; a non-null client is returned as is.
    return Preconditions.checkNotNull(instance.provideFusedLocationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
