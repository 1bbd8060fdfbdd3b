/*
 * Builds the navigation action from the user profile to the chat screen, carrying a possibly null
 * user under the key "user". The bundle type is chosen at runtime: Parcelable if User implements
 * it, else Serializable. Otherwise reading the arguments throws UnsupportedOperationException.
 */
package com.nornevik.nornevik.ui.nearme

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import java.io.Serializable

/**
 * The private constructor keeps callers from creating instances; actions come from the companion
 * factory.
 */
class UserProfileFragmentDirections private constructor() {
  private data class ActionUserProfileFragmentToChatMessageFragment(
    val user: User?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_userProfileFragment_to_chatMessageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the class, not the value, so a null user is still stored under the
      // chosen type.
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
    fun actionUserProfileFragmentToChatMessageFragment(user: User?): NavDirections =
        ActionUserProfileFragmentToChatMessageFragment(user)
  }
}
