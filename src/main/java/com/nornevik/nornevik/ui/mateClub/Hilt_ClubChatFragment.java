// Stands where Hilt's Gradle plugin would generate the base class of ClubChatFragment (no annotation processing here).
package com.nornevik.nornevik.ui.mateClub;

import com.nornevik.nornevik.HiltBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of ClubChatFragment: injects it through its generated injector. */
public abstract class Hilt_ClubChatFragment extends HiltBaseFragment {
  protected Hilt_ClubChatFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    ((ClubChatFragment_GeneratedInjector) generatedComponent()).injectClubChatFragment(UnsafeCasts.<ClubChatFragment>unsafeCast(this));
  }
}
