/*
 * Declares one injection entry point that takes a FragmentInterestsChoice instance.
 */
package com.nornevik.nornevik.ui.me.fragments;

public interface FragmentInterestsChoice_GeneratedInjector {
  void injectFragmentInterestsChoice(FragmentInterestsChoice fragmentInterestsChoice);
}
