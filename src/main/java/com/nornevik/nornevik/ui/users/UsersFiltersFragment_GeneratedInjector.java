package com.nornevik.nornevik.ui.users;

/**
 * Members-injection entry point for UsersFiltersFragment, called by the implementing component.
 */
public interface UsersFiltersFragment_GeneratedInjector {
  void injectUsersFiltersFragment(UsersFiltersFragment usersFiltersFragment);
}
