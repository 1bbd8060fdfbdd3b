// Stands where Hilt's Gradle plugin would generate the base class of TMApplication (no annotation processing here).
package com.nornevik.nornevik;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TMApplication: holds the application component, built on first use from the
 * checked-in DaggerTMApplication_HiltComponents_ApplicationC, and injects the application in onCreate.
 */
public abstract class Hilt_TMApplication extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTMApplication_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TMApplication.this))
          .build();
    }
  });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((TMApplication_GeneratedInjector) generatedComponent()).injectTMApplication(UnsafeCasts.<TMApplication>unsafeCast(this));
    super.onCreate();
  }
}
