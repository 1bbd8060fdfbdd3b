// Stands where Hilt's Gradle plugin would generate the base class of SplashActivity (no annotation processing here).
package com.nornevik.nornevik;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of SplashActivity: injects it through its generated injector. */
public abstract class Hilt_SplashActivity extends HiltBaseActivity {
  protected Hilt_SplashActivity() {
    super();
  }

  @Override
  protected void inject() {
    ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
  }
}
