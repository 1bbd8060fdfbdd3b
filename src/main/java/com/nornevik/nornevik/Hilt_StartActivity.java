// Stands where Hilt's Gradle plugin would generate the base class of StartActivity (no annotation processing here).
package com.nornevik.nornevik;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of StartActivity: injects it through its generated injector. */
public abstract class Hilt_StartActivity extends HiltBaseActivity {
  protected Hilt_StartActivity() {
    super();
  }

  @Override
  protected void inject() {
    ((StartActivity_GeneratedInjector) generatedComponent()).injectStartActivity(UnsafeCasts.<StartActivity>unsafeCast(this));
  }
}
