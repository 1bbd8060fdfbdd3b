/*
 * Posts the fragment's chat initialisation onto the UI thread; it throws if the fragment is
 * detached.
 */
package com.nornevik.nornevik.ui.mateClub

internal class InitClubChatAction(val fragment: ClubChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().runOnUiThread(InitClubChatRunnable(this))
    }
}
