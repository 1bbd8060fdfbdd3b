/*
 * Wraps the chat action and the user into a NavDirections whose bundle holds the user as a
 * Parcelable under "user", the key ChatTest also uses when it opens the chat directly.
 */
package com.nornevik.nornevik.ui.users

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User

/**
 * The move from the full-screen profile to the chat with the shown user (key "user").
 */
class UserProfileFullscreenFragmentDirections private constructor() {
  /**
   * This is a data class, so two directions with an equal user compare equal; the companion is the
   * only way to build one.
   */
  private data class ActionUserProfileFullscreenFragmentToChatMessageFragment(
    val user: User?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_userProfileFullscreenFragment_to_chatMessageFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("user", this.user as Parcelable?)
      return result
    }
  }

  companion object {
    fun actionUserProfileFullscreenFragmentToChatMessageFragment(user: User?): NavDirections =
        ActionUserProfileFullscreenFragmentToChatMessageFragment(user)
  }
}
