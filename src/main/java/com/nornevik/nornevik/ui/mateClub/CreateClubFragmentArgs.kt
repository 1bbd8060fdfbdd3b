/*
 * Carries the arguments for the club creation screen: a required array of selected interest
 * strings and a nullable club. toBundle writes both under the keys "selectedInterest" and "club",
 * and fromBundle reads them back, so the keys must match on both sides. The club is stored as
 * Parcelable or Serializable depending on which interface the Clubs class implements.
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.Serializable

data class CreateClubFragmentArgs(
  val selectedInterest: Array<String>,
  val club: Clubs?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("selectedInterest", this.selectedInterest)
    // The check is made on the class, not on the value, so a null club still takes this branch and
    // is stored as a null under the key.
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
    fun fromBundle(bundle: Bundle): CreateClubFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's own Clubs type.
      bundle.setClassLoader(CreateClubFragmentArgs::class.java.classLoader)
      val __selectedInterest : Array<String>?
      if (bundle.containsKey("selectedInterest")) {
        __selectedInterest = bundle.getStringArray("selectedInterest")
        if (__selectedInterest == null) {
          throw IllegalArgumentException("Argument \"selectedInterest\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedInterest\" is missing and does not have an android:defaultValue")
      }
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
        // The key must be present, though its value may be null; a bundle mapping "club" to null
        // yields args whose club is null.
        throw IllegalArgumentException("Required argument \"club\" is missing and does not have an android:defaultValue")
      }
      return CreateClubFragmentArgs(__selectedInterest, __club)
    }
  }
}
