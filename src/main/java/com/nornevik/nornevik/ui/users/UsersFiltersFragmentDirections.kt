/*
 * Builds the three moves out of the filters screen: back to the users tab with no arguments, and
 * on to the language or interests choice screens. The two private NavDirections classes keep the
 * given values and write them into a new Bundle on each getArguments call, each value under a key
 * of the same name.
 */
package com.nornevik.nornevik.ui.users

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

/**
 * The moves away from the filters screen, with the argument keys the destinations read.
 */
class UsersFiltersFragmentDirections private constructor() {
  private data class ActionUsersFiltersFragmentToFragmentLanguageChoice(
    val isFromSearch: Boolean,
    val selectedLanguage: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_usersFiltersFragment_to_fragmentLanguageChoice

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isFromSearch", this.isFromSearch)
      result.putString("selectedLanguage", this.selectedLanguage)
      return result
    }
  }

  /**
   * selectedInterest is an array property, and data-class equality compares it by reference, so
   * two of these with equal contents held in different arrays are not equal.
   */
  private data class ActionUsersFiltersFragmentToFragmentInterestsChoice(
    val isFromSearch: Boolean,
    val selectedInterest: Array<String>,
    val cameFrom: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_usersFiltersFragment_to_fragmentInterestsChoice

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isFromSearch", this.isFromSearch)
      result.putStringArray("selectedInterest", this.selectedInterest)
      result.putInt("cameFrom", this.cameFrom)
      return result
    }
  }

  companion object {
    /**
     * Action only: the users tab gets no arguments.
     */
    fun actionUsersFiltersFragmentToNavigationUsers(): NavDirections =
        ActionOnlyNavDirections(R.id.action_usersFiltersFragment_to_navigation_users)

    /**
     * selectedLanguage is non-null, so a caller with no language passes an empty string, the same
     * default UsersFiltersFragmentArgs uses.
     */
    fun actionUsersFiltersFragmentToFragmentLanguageChoice(isFromSearch: Boolean,
        selectedLanguage: String): NavDirections =
        ActionUsersFiltersFragmentToFragmentLanguageChoice(isFromSearch, selectedLanguage)

    fun actionUsersFiltersFragmentToFragmentInterestsChoice(isFromSearch: Boolean,
        selectedInterest: Array<String>, cameFrom: Int): NavDirections =
        ActionUsersFiltersFragmentToFragmentInterestsChoice(isFromSearch, selectedInterest, cameFrom)
  }
}
