/*
 * Holds the optional club argument for the club screen and converts it to and from a Bundle under
 * the key "club".
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.Serializable

data class MateClubFragmentArgs(
  val club: Clubs? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If Clubs implements neither interface, nothing is stored, so fromBundle later finds no key
    // and returns a null club.
    if (Parcelable::class.java.isAssignableFrom(Clubs::class.java)) {
      result.putParcelable("club", this.club as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Clubs::class.java)) {
      result.putSerializable("club", this.club as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MateClubFragmentArgs {
      bundle.setClassLoader(MateClubFragmentArgs::class.java.classLoader)
      val __club : Clubs?
      if (bundle.containsKey("club")) {
        if (Parcelable::class.java.isAssignableFrom(Clubs::class.java) ||
            Serializable::class.java.isAssignableFrom(Clubs::class.java)) {
          __club = bundle.get("club") as Clubs?
        } else {
          throw UnsupportedOperationException(Clubs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is not an error here, unlike in CreateClubFragmentArgs; the club just
        // defaults to null.
        __club = null
      }
      return MateClubFragmentArgs(__club)
    }
  }
}
