/*
 * Builds NavDirections for the three actions that leave ChatMessageFragment, pairing each action
 * id with a Bundle of its arguments. Callers only use the companion factory functions. The private
 * constructor and private classes keep the concrete argument types hidden behind NavDirections.
 */
package com.nornevik.nornevik.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import java.io.Serializable

class ChatMessageFragmentDirections private constructor() {
  private data class ActionChatMessageFragmentToUsersFiltersFragment(
    val selectedLanguage: String,
    val stringArray: Array<String>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_chatMessageFragment_to_usersFiltersFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Arguments are matched by key string, so these names must stay equal to the ones the
      // destination reads.
      result.putString("selectedLanguage", this.selectedLanguage)
      result.putStringArray("stringArray", this.stringArray)
      return result
    }
  }

  private data class ActionChatMessageFragmentToUserProfileFullscreenFragment(
    val user: User?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_chatMessageFragment_to_userProfileFullscreenFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // This uses the same Parcelable-first choice as ChatMessageFragmentArgs.toBundle and writes
      // under "user", the key that fromBundle requires.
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
     * ActionOnlyNavDirections fits here because this action carries no arguments and gets an empty
     * bundle.
     */
    fun actionChatMessageFragmentToNavigationChat(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatMessageFragment_to_navigation_chat)

    fun actionChatMessageFragmentToUsersFiltersFragment(
      selectedLanguage: String,
      stringArray: Array<String>
    ): NavDirections = ActionChatMessageFragmentToUsersFiltersFragment(selectedLanguage, stringArray)

    fun actionChatMessageFragmentToUserProfileFullscreenFragment(user: User?): NavDirections =
        ActionChatMessageFragmentToUserProfileFullscreenFragment(user)
  }
}
