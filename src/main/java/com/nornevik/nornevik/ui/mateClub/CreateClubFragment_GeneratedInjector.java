/*
 * Declares one injection entry point that takes a CreateClubFragment instance.
 */
package com.nornevik.nornevik.ui.mateClub;

public interface CreateClubFragment_GeneratedInjector {
  void injectCreateClubFragment(CreateClubFragment createClubFragment);
}
