package com.nornevik.nornevik.ui.users;

/**
 * Members-injection entry point for UsersFragment, called by the implementing component.
 */
public interface UsersFragment_GeneratedInjector {
  void injectUsersFragment(UsersFragment usersFragment);
}
