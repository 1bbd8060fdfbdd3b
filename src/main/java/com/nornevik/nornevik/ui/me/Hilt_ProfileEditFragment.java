// Stands where Hilt's Gradle plugin would generate the base class of ProfileEditFragment (no annotation processing here).
package com.nornevik.nornevik.ui.me;

import com.nornevik.nornevik.HiltBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of ProfileEditFragment: injects it through its generated injector. */
public abstract class Hilt_ProfileEditFragment extends HiltBaseFragment {
  protected Hilt_ProfileEditFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    ((ProfileEditFragment_GeneratedInjector) generatedComponent()).injectProfileEditFragment(UnsafeCasts.<ProfileEditFragment>unsafeCast(this));
  }
}
