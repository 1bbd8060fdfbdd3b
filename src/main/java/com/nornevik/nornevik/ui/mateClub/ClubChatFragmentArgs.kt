/*
 * Carries the single club argument of the club chat screen between a typed object and an Android
 * Bundle under the key "club". toBundle chooses Parcelable or Serializable storage by checking
 * what the Clubs class implements. fromBundle reads the same key back, so both sides must keep
 * that key string identical.
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.Serializable

data class ClubChatFragmentArgs(
    val club: Clubs?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the Clubs class, not on the value, so a null club still takes this branch
        // and is stored as a null entry.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClubChatFragmentArgs {
            // Set before reading so that a parcelled Clubs can be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(ClubChatFragmentArgs::class.java.classLoader)
            val __club : Clubs?
            if (bundle.containsKey("club")) {
                if (Parcelable::class.java.isAssignableFrom(Clubs::class.java) || Serializable::class.java.isAssignableFrom(Clubs::class.java)) {
                    __club = bundle.get("club") as Clubs?
                } else {
                    throw UnsupportedOperationException(Clubs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only an absent key fails; a key that is present but holds null yields a null
                // club.
                throw IllegalArgumentException("Required argument \"club\" is missing and does not have an android:defaultValue")
            }
            return ClubChatFragmentArgs(__club)
        }
    }
}
