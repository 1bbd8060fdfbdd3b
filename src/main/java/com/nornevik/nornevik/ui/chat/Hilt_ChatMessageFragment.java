// Stands where Hilt's Gradle plugin would generate the base class of ChatMessageFragment (no annotation processing here).
package com.nornevik.nornevik.ui.chat;

import com.nornevik.nornevik.HiltBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of ChatMessageFragment: injects it through its generated injector. */
public abstract class Hilt_ChatMessageFragment extends HiltBaseFragment {
  protected Hilt_ChatMessageFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    ((ChatMessageFragment_GeneratedInjector) generatedComponent()).injectChatMessageFragment(UnsafeCasts.<ChatMessageFragment>unsafeCast(this));
  }
}
