/*
 * Declares the one method through which a MainActivity receives its injected dependencies.
 */
package com.nornevik.nornevik.ui.mainActivity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
