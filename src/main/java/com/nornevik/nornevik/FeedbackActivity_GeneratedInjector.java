/*
 * Injection entry for a FeedbackActivity, implemented by TMApplication_HiltComponents.ActivityC.
 */
package com.nornevik.nornevik;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
