/*
 * Injection entry for TMApplication, implemented by TMApplication_HiltComponents.ApplicationC.
 */
package com.nornevik.nornevik;

public interface TMApplication_GeneratedInjector {
  void injectTMApplication(TMApplication tmApplication);
}
