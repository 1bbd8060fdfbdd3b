/*
 * Declares the one method through which an IntroductionActivity receives its injected
 * dependencies.
 */
package com.nornevik.nornevik.ui;

public interface IntroductionActivity_GeneratedInjector {
  void injectIntroductionActivity(IntroductionActivity introductionActivity);
}
