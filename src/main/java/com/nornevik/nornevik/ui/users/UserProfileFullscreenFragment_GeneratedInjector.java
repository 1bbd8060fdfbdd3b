package com.nornevik.nornevik.ui.users;

/**
 * Members-injection entry point for UserProfileFullscreenFragment, called by the implementing
 * component.
 */
public interface UserProfileFullscreenFragment_GeneratedInjector {
  void injectUserProfileFullscreenFragment(
      UserProfileFullscreenFragment userProfileFullscreenFragment);
}
