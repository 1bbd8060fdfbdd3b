/*
 * Builds the NavDirections for the two actions that leave the users screen. Each private data
 * class pairs an action id with its arguments, and every getArguments call packs them into a new
 * Bundle. The companion functions are the only way to create these objects.
 */
package com.nornevik.nornevik.ui.users

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import java.io.Serializable

class UsersMainFragmentDirections private constructor() {
  private data class ActionNavigationUsersToUsersFiltersFragment(
    val selectedLanguage: String,
    val stringArray: Array<String>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_users_to_usersFiltersFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("selectedLanguage", this.selectedLanguage)
      result.putStringArray("stringArray", this.stringArray)
      return result
    }
  }

  private data class ActionNavigationUsersToUserProfileFullscreenFragment(
    val user: User?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_navigation_users_to_userProfileFullscreenFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the User class, not on the value, so a null user is stored as a null
      // Parcelable or Serializable. If User is neither, getArguments throws instead of returning a
      // bundle.
      if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
        result.putParcelable("user", this.user as Parcelable?)
      } else
        if (Serializable::class.java.isAssignableFrom(User::class.java)) {
          result.putSerializable("user", this.user as Serializable?)
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      return result
    }
  }

  companion object {
    fun actionNavigationUsersToUsersFiltersFragment(selectedLanguage: String,
        stringArray: Array<String>): NavDirections =
        ActionNavigationUsersToUsersFiltersFragment(selectedLanguage, stringArray)

    fun actionNavigationUsersToUserProfileFullscreenFragment(user: User?): NavDirections =
        ActionNavigationUsersToUserProfileFullscreenFragment(user)
  }
}
