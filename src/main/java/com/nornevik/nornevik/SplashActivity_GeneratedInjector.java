/*
 * Injection entry for a SplashActivity, implemented by TMApplication_HiltComponents.ActivityC.
 */
package com.nornevik.nornevik;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
