// Stands where Hilt's Gradle plugin would generate the base class of UserProfileFullscreenFragment (no annotation processing here).
package com.nornevik.nornevik.ui.users;

import com.nornevik.nornevik.HiltBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of UserProfileFullscreenFragment: injects it through its generated injector. */
public abstract class Hilt_UserProfileFullscreenFragment extends HiltBaseFragment {
  protected Hilt_UserProfileFullscreenFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    ((UserProfileFullscreenFragment_GeneratedInjector) generatedComponent()).injectUserProfileFullscreenFragment(UnsafeCasts.<UserProfileFullscreenFragment>unsafeCast(this));
  }
}
