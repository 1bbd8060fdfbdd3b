// Stands where Hilt's Gradle plugin would generate the base class of MeFragment (no annotation processing here).
package com.nornevik.nornevik.ui.me;

import com.nornevik.nornevik.HiltBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of MeFragment: injects it through its generated injector. */
public abstract class Hilt_MeFragment extends HiltBaseFragment {
  protected Hilt_MeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    ((MeFragment_GeneratedInjector) generatedComponent()).injectMeFragment(UnsafeCasts.<MeFragment>unsafeCast(this));
  }
}
