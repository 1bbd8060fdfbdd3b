/*
 * Produces a Geocoder for injection. get pulls a Context from contextProvider and passes it to
 * ApplicationModule.provideGeoDecoder, then checks that the result is not null.
 */
package com.nornevik.nornevik.di;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeoDecoderFactory implements Factory<Geocoder> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideGeoDecoderFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Geocoder get() {
    // The Context is looked up again each time, so the Geocoder is built with whatever the
    // provider returns at call time.
    return provideGeoDecoder(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideGeoDecoderFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideGeoDecoderFactory(module, contextProvider);
  }

  public static Geocoder provideGeoDecoder(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideGeoDecoder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
