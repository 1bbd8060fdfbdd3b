/*
 * Injection entry for a StartActivity, implemented by TMApplication_HiltComponents.ActivityC.
 */
package com.nornevik.nornevik;

public interface StartActivity_GeneratedInjector {
  void injectStartActivity(StartActivity startActivity);
}
