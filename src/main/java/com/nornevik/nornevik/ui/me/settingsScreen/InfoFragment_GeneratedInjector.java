/*
 * Declares one injection entry point that takes an InfoFragment instance.
 */
package com.nornevik.nornevik.ui.me.settingsScreen;

public interface InfoFragment_GeneratedInjector {
  void injectInfoFragment(InfoFragment infoFragment);
}
