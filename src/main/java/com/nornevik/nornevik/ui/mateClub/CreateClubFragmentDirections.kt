/*
 * Builds navigation actions out of the club creation screen. Each companion factory returns a
 * private NavDirections whose getActionId names the navigation action and whose getArguments packs
 * the parameters into a Bundle. The navigation library hands that bundle to the destination, so
 * the keys used here must match the ones the destination reads.
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.Serializable

class CreateClubFragmentDirections private constructor() {
  companion object {
    /**
     * club defaults to null, so callers can navigate to the club screen without passing one.
     */
    fun actionCreateClubFragmentToNavigationClub(club: Clubs? = null): NavDirections =
        ActionCreateClubFragmentToNavigationClub(club)

    fun actionCreateClubFragmentToFragmentInterestsChoice(
      isFromSearch: Boolean,
      selectedInterest: Array<String>,
      cameFrom: Int
    ): NavDirections = ActionCreateClubFragmentToFragmentInterestsChoice(isFromSearch, selectedInterest,
        cameFrom)

    fun actionCreateClubFragmentToClubChatFragment(club: Clubs?): NavDirections =
        ActionCreateClubFragmentToClubChatFragment(club)
  }

  private data class ActionCreateClubFragmentToNavigationClub(
    val club: Clubs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createClubFragment_to_navigation_club

    /**
     * When Clubs implements neither interface, this returns an empty bundle instead of throwing,
     * unlike the chat action below.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Clubs::class.java)) {
        result.putParcelable("club", this.club as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Clubs::class.java)) {
        result.putSerializable("club", this.club as Serializable?)
      }
      return result
    }
  }

  private data class ActionCreateClubFragmentToFragmentInterestsChoice(
    val isFromSearch: Boolean,
    val selectedInterest: Array<String>,
    val cameFrom: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createClubFragment_to_fragmentInterestsChoice

    /**
     * selectedInterest is non-null, so the array always goes in; cameFrom is passed through as a
     * plain int with no range check.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isFromSearch", this.isFromSearch)
      result.putStringArray("selectedInterest", this.selectedInterest)
      result.putInt("cameFrom", this.cameFrom)
      return result
    }
  }

  private data class ActionCreateClubFragmentToClubChatFragment(
    val club: Clubs?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createClubFragment_to_clubChatFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The chat action requires a storable club type and throws UnsupportedOperationException
      // otherwise; a null club is still written under the key.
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
}
