/*
 * Declares the one method through which a ChatMessageFragment receives its injected dependencies.
 */
package com.nornevik.nornevik.ui.chat;

public interface ChatMessageFragment_GeneratedInjector {
  void injectChatMessageFragment(ChatMessageFragment chatMessageFragment);
}
