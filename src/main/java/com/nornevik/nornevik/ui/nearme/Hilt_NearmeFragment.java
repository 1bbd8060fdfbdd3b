// Stands where Hilt's Gradle plugin would generate the base class of NearmeFragment (no annotation processing here).
package com.nornevik.nornevik.ui.nearme;

import com.nornevik.nornevik.HiltBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of NearmeFragment: injects it through its generated injector. */
public abstract class Hilt_NearmeFragment extends HiltBaseFragment {
  protected Hilt_NearmeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    ((NearmeFragment_GeneratedInjector) generatedComponent()).injectNearmeFragment(UnsafeCasts.<NearmeFragment>unsafeCast(this));
  }
}
