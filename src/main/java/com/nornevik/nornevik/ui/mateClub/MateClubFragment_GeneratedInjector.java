/*
 * Declares one injection entry point that takes a MateClubFragment instance.
 */
package com.nornevik.nornevik.ui.mateClub;

public interface MateClubFragment_GeneratedInjector {
  void injectMateClubFragment(MateClubFragment mateClubFragment);
}
