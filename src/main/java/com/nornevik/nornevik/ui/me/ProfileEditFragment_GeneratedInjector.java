package com.nornevik.nornevik.ui.me;

/**
 * Hilt's component implements this to fill a ProfileEditFragment's injected fields.
 */
public interface ProfileEditFragment_GeneratedInjector {
  void injectProfileEditFragment(ProfileEditFragment profileEditFragment);
}
