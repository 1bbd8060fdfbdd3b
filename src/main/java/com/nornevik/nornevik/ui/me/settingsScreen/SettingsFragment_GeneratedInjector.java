/*
 * Declares one injection entry point that takes a SettingsFragment instance.
 */
package com.nornevik.nornevik.ui.me.settingsScreen;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
