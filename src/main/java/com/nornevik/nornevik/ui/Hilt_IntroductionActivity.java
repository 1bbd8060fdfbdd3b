// Stands where Hilt's Gradle plugin would generate the base class of IntroductionActivity (no annotation processing here).
package com.nornevik.nornevik.ui;

import com.nornevik.nornevik.HiltBaseActivity;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of IntroductionActivity: injects it through its generated injector. */
public abstract class Hilt_IntroductionActivity extends HiltBaseActivity {
  protected Hilt_IntroductionActivity() {
    super();
  }

  @Override
  protected void inject() {
    ((IntroductionActivity_GeneratedInjector) generatedComponent()).injectIntroductionActivity(UnsafeCasts.<IntroductionActivity>unsafeCast(this));
  }
}
