/*
 * Runs initChat on the fragment held by the action that posted it.
 */
package com.nornevik.nornevik.ui.mateClub

internal class InitClubChatRunnable(private val initAction: InitClubChatAction) : Runnable {
    override fun run() {
        initAction.fragment.initChat()
    }
}
