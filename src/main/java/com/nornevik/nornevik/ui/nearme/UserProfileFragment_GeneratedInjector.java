/*
 * Declares one injection entry point that takes a UserProfileFragment instance.
 */
package com.nornevik.nornevik.ui.nearme;

public interface UserProfileFragment_GeneratedInjector {
  void injectUserProfileFragment(UserProfileFragment userProfileFragment);
}
