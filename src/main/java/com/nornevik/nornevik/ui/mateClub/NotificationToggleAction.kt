/*
 * Flips a club's notification setting by storing the inverse of the current value. It writes the
 * local club entry only if that entry exists, then persists the change to Firestore. Without a
 * loaded club or a logged-in user, nothing changes.
 */
package com.nornevik.nornevik.ui.mateClub

import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

internal class NotificationToggleAction(private val enabled: Boolean, private val listener: ToolbarMenuClickListener) : () -> Unit {
    override fun invoke() { val club = listener.fragment.clubs ?: return
    listener.fragment.loginUser?.clubList?.get(club.id)?.notification = !enabled
    val loginUser = listener.fragment.loginUser ?: return
    FirebaseFirestoreUtils.getInstance()?.updateNotifications(loginUser, club, !enabled)
    }
}
