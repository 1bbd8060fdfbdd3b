/*
 * Declares one injection entry point that takes a ClubChatFragment instance.
 */
package com.nornevik.nornevik.ui.mateClub;

public interface ClubChatFragment_GeneratedInjector {
  void injectClubChatFragment(ClubChatFragment clubChatFragment);
}
