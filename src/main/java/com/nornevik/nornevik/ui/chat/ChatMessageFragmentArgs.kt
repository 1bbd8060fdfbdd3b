/*
 * Converts the single "user" navigation argument of ChatMessageFragment between a Bundle and a
 * typed object. toBundle writes it under the key "user" and fromBundle reads it back, each
 * checking User's class at run time and trying Parcelable before Serializable.
 */
package com.nornevik.nornevik.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nornevik.nornevik.model.User
import java.io.Serializable

data class ChatMessageFragmentArgs(
  val user: User?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a User that implements both is stored as a Parcelable; a null
    // user is still written under the key.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatMessageFragmentArgs {
      bundle.setClassLoader(ChatMessageFragmentArgs::class.java.classLoader)
      val __user : User?
      if (bundle.containsKey("user")) {
        if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
            Serializable::class.java.isAssignableFrom(User::class.java)) {
          __user = bundle.get("user") as User?
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The key must be present even though its value may be null, so a missing key throws
        // instead of producing a null user.
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      return ChatMessageFragmentArgs(__user)
    }
  }
}
