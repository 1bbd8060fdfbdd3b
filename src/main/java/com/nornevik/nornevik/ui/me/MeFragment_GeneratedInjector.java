/*
 * Declares one injection entry point that takes a MeFragment instance.
 */
package com.nornevik.nornevik.ui.me;

public interface MeFragment_GeneratedInjector {
  void injectMeFragment(MeFragment meFragment);
}
