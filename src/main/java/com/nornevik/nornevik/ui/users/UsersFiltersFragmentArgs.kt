package com.nornevik.nornevik.ui.users

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the filters screen: the language and the interests chosen on the choice screens.
 * Both default to empty, so the screen also opens without them.
 */
data class UsersFiltersFragmentArgs(
  val selectedLanguage: String = "",
  val stringArray: Array<String> = emptyArray()
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedLanguage", this.selectedLanguage)
    result.putStringArray("stringArray", this.stringArray)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UsersFiltersFragmentArgs {
      bundle.classLoader = UsersFiltersFragmentArgs::class.java.classLoader
      val __selectedLanguage: String = bundle.getString("selectedLanguage") ?: ""
      val __stringArray: Array<String> = bundle.getStringArray("stringArray") ?: emptyArray()
      return UsersFiltersFragmentArgs(__selectedLanguage, __stringArray)
    }
  }
}
