/*
 * Builds the navigation actions that leave the profile edit screen. One action carries no
 * arguments, and two pack their parameters into a Bundle for the language or interests choice
 * screen. Callers get each action from a companion factory typed as NavDirections, and the
 * navigation controller reads its action id and arguments to move to the destination.
 */
package com.nornevik.nornevik.ui.me

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

/**
 * The private constructor stops instances from being made, so only the companion factories are
 * used.
 */
public class ProfileEditFragmentDirections private constructor() {
  private data class ActionProfileEditFragmentToFragmentLanguageChoice(
    public val isFromSearch: Boolean,
    public val selectedLanguage: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_profileEditFragment_to_fragmentLanguageChoice

    /**
     * Bundle keys must match the argument names the destination reads, so renaming a property here
     * does not rename its key.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromSearch", this.isFromSearch)
        result.putString("selectedLanguage", this.selectedLanguage)
        return result
      }
  }

  private data class ActionProfileEditFragmentToFragmentInterestsChoice(
    public val isFromSearch: Boolean,
    public val selectedInterest: Array<String>,
    public val cameFrom: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_profileEditFragment_to_fragmentInterestsChoice

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromSearch", this.isFromSearch)
        result.putStringArray("selectedInterest", this.selectedInterest)
        result.putInt("cameFrom", this.cameFrom)
        return result
      }
  }

  public companion object {
    /**
     * This action has no arguments, so the bundle it supplies is empty.
     */
    public fun actionProfileEditFragmentToNavigationMe(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileEditFragment_to_navigation_me)

    public
        fun actionProfileEditFragmentToFragmentLanguageChoice(isFromSearch: Boolean,
        selectedLanguage: String): NavDirections =
        ActionProfileEditFragmentToFragmentLanguageChoice(isFromSearch, selectedLanguage)

    public
        fun actionProfileEditFragmentToFragmentInterestsChoice(isFromSearch: Boolean,
        selectedInterest: Array<String>, cameFrom: Int): NavDirections =
        ActionProfileEditFragmentToFragmentInterestsChoice(isFromSearch, selectedInterest,
        cameFrom)
  }
}
