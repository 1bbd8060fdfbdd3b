/*
 * Declares one injection entry point that takes a SettingsActivity instance.
 */
package com.nornevik.nornevik.ui.me.settingsScreen;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
