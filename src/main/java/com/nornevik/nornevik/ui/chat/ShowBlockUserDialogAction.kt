/*
 * Blocks the chat partner for the logged-in user. It adds the partner's id to the in-memory block
 * list first, then writes the whole list with an updatedAt time to the user's record in one
 * update. If the write fails, the id is removed again so memory matches the stored list. A partner
 * who is already blocked stops the action early with an error snack.
 */
package com.nornevik.nornevik.ui.chat

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import com.nornevik.nornevik.R
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import java.util.Date

internal class ShowBlockUserDialogAction(val fragment :ChatMessageFragment) : () -> Unit {
    override fun invoke() {
        // The == true check treats a null user, list or id as not blocked.
        if (fragment.loginUser?.blockUserList?.contains(fragment.chatToUser?.id) == true) {
            fragment.showErrorSnack(fragment.getString(R.string.error_already_blocked))
            return
        }
        // The id is added before the write so the map carries the new list, and the error callback
        // undoes it.
        fragment.loginUser?.blockUserList?.add(fragment.chatToUser?.id)
        val userHashMap: MutableMap<String, Any> = HashMap()
        val now = Date()
        // If blockUserList is null, the map holds only updatedAt.
        fragment.loginUser?.blockUserList?.let { userHashMap.put("blockUserList", it) }
        userHashMap["updatedAt"] = now

        fragment.loginUser?.let {
            FirebaseFirestoreUtils.getInstance()?.updateMultiplyFields(
                it, userHashMap,
                {
                    //success
                    Snackbar.make(
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.chatRootLayout),
                        R.string.block_done,
                        Snackbar.LENGTH_SHORT
                    ).show()
                },
                {
                    //error
                    fragment.loginUser?.blockUserList?.remove(fragment.chatToUser?.id)
                    fragment.showErrorSnack(fragment.getString(R.string.error_add_to_block_list))
                }
            )
        }
    }
}
