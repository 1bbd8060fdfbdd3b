/*
 * Builds navigation directions out of the language choice screen: one action goes to profile
 * editing with no arguments, and the other goes to the users filters screen, carrying the chosen
 * language and a string array.
 */
package com.nornevik.nornevik.ui.me.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class FragmentLanguageChoiceDirections private constructor() {
  private data class ActionFragmentLanguageChoiceToUsersFiltersFragment(
    public val selectedLanguage: String,
    public val stringArray: Array<String>
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_fragmentLanguageChoice_to_usersFiltersFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination looks up the keys "selectedLanguage" and "stringArray", so renaming
        // either here without changing the receiving side leaves that argument missing.
        result.putString("selectedLanguage", this.selectedLanguage)
        result.putStringArray("stringArray", this.stringArray)
        return result
      }
  }

  public companion object {
    public fun actionFragmentLanguageChoiceToProfileEditFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentLanguageChoice_to_profileEditFragment)

    public fun actionFragmentLanguageChoiceToUsersFiltersFragment(selectedLanguage: String,
        stringArray: Array<String>): NavDirections =
        ActionFragmentLanguageChoiceToUsersFiltersFragment(selectedLanguage, stringArray)
  }
}
