/*
 * Builds the navigation directions for leaving the interests choice screen for three destinations.
 * Each companion factory pairs an action id with its arguments. The private data classes put their
 * fields into a Bundle only when getArguments is called, under fixed keys that the receiving
 * screen reads back. The profile edit route carries no arguments.
 */
package com.nornevik.nornevik.ui.me.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.Serializable

class FragmentInterestsChoiceDirections private constructor() {
  /**
   * Carries the chosen language and string array to the users filters screen, and getArguments
   * puts both keys on every call. Because this is a data class with an Array field, equality
   * compares that array by identity, not by contents.
   */
  private data class ActionFragmentInterestsChoiceToUsersFiltersFragment(
    public val selectedLanguage: String,
    public val stringArray: Array<String>
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_fragmentInterestsChoice_to_usersFiltersFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("selectedLanguage", this.selectedLanguage)
        result.putStringArray("stringArray", this.stringArray)
        return result
      }
  }

  /**
   * club is nullable, and a null club is still stored under its key as a null entry rather than
   * the key being left out.
   */
  private data class ActionFragmentInterestsChoiceToCreateClubFragment(
    public val selectedInterest: Array<String>,
    public val club: Clubs?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_fragmentInterestsChoice_to_createClubFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putStringArray("selectedInterest", this.selectedInterest)
        // Chooses the Bundle storage by checking at run time what Clubs implements. Parcelable is
        // tried first, so it wins if both interfaces are implemented. If Clubs implements neither,
        // every call throws.
        if (Parcelable::class.java.isAssignableFrom(Clubs::class.java)) {
          result.putParcelable("club", this.club as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Clubs::class.java)) {
          result.putSerializable("club", this.club as Serializable?)
        } else {
          throw UnsupportedOperationException(Clubs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * This action takes no arguments, so the destination receives only the action id.
     */
    public fun actionFragmentInterestsChoiceToProfileEditFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentInterestsChoice_to_profileEditFragment)

    public fun actionFragmentInterestsChoiceToUsersFiltersFragment(selectedLanguage: String,
        stringArray: Array<String>): NavDirections =
        ActionFragmentInterestsChoiceToUsersFiltersFragment(selectedLanguage, stringArray)

    public fun actionFragmentInterestsChoiceToCreateClubFragment(selectedInterest: Array<String>,
        club: Clubs?): NavDirections = ActionFragmentInterestsChoiceToCreateClubFragment(selectedInterest, club)
  }
}
