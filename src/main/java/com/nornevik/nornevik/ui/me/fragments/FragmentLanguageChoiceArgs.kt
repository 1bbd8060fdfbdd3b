/*
 * Holds the two required arguments of the language choice screen and moves them to and from a
 * Bundle under the keys isFromSearch and selectedLanguage. fromBundle throws
 * IllegalArgumentException when either key is missing or the language is null. Any instance it
 * returns therefore has both values.
 */
package com.nornevik.nornevik.ui.me.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class FragmentLanguageChoiceArgs(
  public val isFromSearch: Boolean,
  public val selectedLanguage: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromSearch", this.isFromSearch)
    result.putString("selectedLanguage", this.selectedLanguage)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FragmentLanguageChoiceArgs {
      bundle.setClassLoader(FragmentLanguageChoiceArgs::class.java.classLoader)
      val __isFromSearch : Boolean
      if (bundle.containsKey("isFromSearch")) {
        __isFromSearch = bundle.getBoolean("isFromSearch")
      } else {
        throw IllegalArgumentException("Required argument \"isFromSearch\" is missing and does not have an android:defaultValue")
      }
      val __selectedLanguage : String?
      if (bundle.containsKey("selectedLanguage")) {
        __selectedLanguage = bundle.getString("selectedLanguage")
        if (__selectedLanguage == null) {
          throw IllegalArgumentException("Argument \"selectedLanguage\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedLanguage\" is missing and does not have an android:defaultValue")
      }
      return FragmentLanguageChoiceArgs(__isFromSearch, __selectedLanguage)
    }
  }
}
