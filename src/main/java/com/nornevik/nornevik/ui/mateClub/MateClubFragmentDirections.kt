/*
 * Builds the navigation actions that leave the club screen. Each companion function wraps its
 * arguments in a private NavDirections record, and navigation reads that record's action id and
 * the Bundle it builds. Both records store the club under the key "club", and only the create
 * action also carries the selected interests.
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.Serializable

class MateClubFragmentDirections private constructor() {
  private data class ActionNavigationClubToCreateClubFragment(
    val selectedInterest: Array<String>,
    val club: Clubs?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_club_to_createClubFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putStringArray("selectedInterest", this.selectedInterest)
      // The check looks at the Clubs type, not the value, so every call takes the same branch. A
      // null club still passes the cast and is stored as null.
      if (Parcelable::class.java.isAssignableFrom(Clubs::class.java)) {
        result.putParcelable("club", this.club as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Clubs::class.java)) {
        result.putSerializable("club", this.club as Serializable?)
      } else {
        // This is reached only if Clubs is neither Parcelable nor Serializable. The exception is
        // then thrown when the arguments are requested, not when the action is created.
        throw UnsupportedOperationException(Clubs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionNavigationClubToClubChatFragment(
    val club: Clubs?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_club_to_clubChatFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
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

  companion object {
    fun actionNavigationClubToCreateClubFragment(selectedInterest: Array<String>,
        club: Clubs?): NavDirections = ActionNavigationClubToCreateClubFragment(selectedInterest,
        club)

    fun actionNavigationClubToClubChatFragment(club: Clubs?): NavDirections =
        ActionNavigationClubToClubChatFragment(club)
  }
}
