// Stands where Hilt's Gradle plugin would generate the base class of MainActivity (no annotation processing here).
package com.nornevik.nornevik.ui.mainActivity;

import com.nornevik.nornevik.HiltBaseActivity;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of MainActivity: injects it through its generated injector. */
public abstract class Hilt_MainActivity extends HiltBaseActivity {
  protected Hilt_MainActivity() {
    super();
  }

  @Override
  protected void inject() {
    ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
  }
}
