/*
 * Declares one injection entry point that takes a NearmeFragment instance.
 */
package com.nornevik.nornevik.ui.nearme;

public interface NearmeFragment_GeneratedInjector {
  void injectNearmeFragment(NearmeFragment nearmeFragment);
}
