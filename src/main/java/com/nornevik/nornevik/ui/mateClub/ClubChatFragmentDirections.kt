/*
 * Builds the navigation actions that leave the club chat screen: back to the club screen, to club
 * creation and to a fullscreen user profile. Each private data class pairs a navigation action id
 * with a Bundle of its arguments. The companion functions are the only way callers get them, typed
 * as NavDirections. The navigation controller reads getActionId and getArguments when the action
 * is performed, so these bundle keys must match the argument names the destinations read.
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.Serializable

class ClubChatFragmentDirections private constructor() {
    private data class ActionClubChatFragmentToNavigationClub(
        val club: Clubs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_clubChatFragment_to_navigation_club

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Storage is chosen from what the Clubs class implements, and the club value itself
            // may be null.
            if (Parcelable::class.java.isAssignableFrom(Clubs::class.java)) {
                result.putParcelable("club", this.club as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Clubs::class.java)) {
                result.putSerializable("club", this.club as Serializable?)
            }
            return result
        }
    }

    private data class ActionClubChatFragmentToCreateClubFragment(
        val selectedInterest: Array<String>,
        val club: Clubs?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_clubChatFragment_to_createClubFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Unlike club, this argument is non-null, so the destination always receives an array,
            // possibly an empty one.
            result.putStringArray("selectedInterest", this.selectedInterest)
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

    private data class ActionClubChatFragmentToUserProfileFullscreenFragment(
        val user: User?
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_clubChatFragment_to_userProfileFullscreenFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // This uses the same dispatch as for clubs, applied to the User class under the key
            // "user". An unsupported User type fails here, when the action is navigated, not when
            // it is created.
            if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                result.putParcelable("user", this.user as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                result.putSerializable("user", this.user as Serializable?)
            } else {
                throw UnsupportedOperationException(User::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * club defaults to null, so callers can navigate back without passing a club.
         */
        fun actionClubChatFragmentToNavigationClub(club: Clubs? = null): NavDirections =
                ActionClubChatFragmentToNavigationClub(club)

        fun actionClubChatFragmentToCreateClubFragment(selectedInterest: Array<String>, club:
        Clubs?): NavDirections = ActionClubChatFragmentToCreateClubFragment(selectedInterest, club)

        fun actionClubChatFragmentToUserProfileFullscreenFragment(user: User?): NavDirections =
                ActionClubChatFragmentToUserProfileFullscreenFragment(user)
    }
}
