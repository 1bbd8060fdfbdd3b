/*
 * Builds the navigation action from the chat list to the message screen, passing the chosen user
 * in the argument bundle under the key "user".
 */
package com.nornevik.nornevik.ui.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import java.io.Serializable

public class ChatFragmentDirections private constructor() {
    private data class ActionNavigationChatToChatMessageFragment(
        val user: User?
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_navigation_chat_to_chatMessageFragment

        @SuppressLint("RestrictedApi")
        public override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tested first, so a User implementing both is stored as Parcelable;
                // a null user is stored as null under the same key.
                if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                    result.putParcelable("user", this.user as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                    result.putSerializable("user", this.user as Serializable?)
                } else {
                    // Reached only when User implements neither interface, so the failure happens
                    // when the arguments are read, not when the action is built.
                    throw UnsupportedOperationException(User::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * The only way to get the action, because the data class is private and the outer
         * constructor prevents instances.
         */
        public fun actionNavigationChatToChatMessageFragment(user: User?): NavDirections =
            ActionNavigationChatToChatMessageFragment(user)
    }
}
