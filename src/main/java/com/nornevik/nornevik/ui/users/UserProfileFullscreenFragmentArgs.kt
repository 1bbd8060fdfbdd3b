/*
 * Moves the user to show in and out of a Bundle under the key "user", the same key ChatTest reads
 * when the avatar opens this profile.
 */
package com.nornevik.nornevik.ui.users

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nornevik.nornevik.model.User

/**
 * Argument of the full-screen profile: the user to show, under the key "user".
 */
data class UserProfileFullscreenFragmentArgs(
  val user: User?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The cast needs User to be Parcelable; a null user is stored as a null value.
    result.putParcelable("user", this.user as Parcelable?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserProfileFullscreenFragmentArgs {
      bundle.classLoader = UserProfileFullscreenFragmentArgs::class.java.classLoader
      // Only an absent key throws; a present key that holds null gives args with a null user.
      if (!bundle.containsKey("user")) {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      return UserProfileFullscreenFragmentArgs(bundle.getParcelable<Parcelable>("user") as User?)
    }
  }
}
