// Stands where Hilt's Gradle plugin would generate the base class of SettingsActivity (no annotation processing here).
package com.nornevik.nornevik.ui.me.settingsScreen;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of SettingsActivity: injects it through its generated injector. */
public abstract class Hilt_SettingsActivity extends BaseBindingActivity {
  protected Hilt_SettingsActivity() {
    super();
  }

  @Override
  protected void inject() {
    ((SettingsActivity_GeneratedInjector) generatedComponent()).injectSettingsActivity(UnsafeCasts.<SettingsActivity>unsafeCast(this));
  }
}
