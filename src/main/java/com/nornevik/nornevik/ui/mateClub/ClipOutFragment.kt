package com.nornevik.nornevik.ui.mateClub

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.nornevik.nornevik.R

/**
 * Asks before unclipping the club; OK runs the club chat menu's unclip (removes the club from the
 * user's clipped clubs and slides the clip button back).
 */
class ClipOutFragment : DialogFragment() {

    private var clubChatFragment: ClubChatFragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.unclip_club_sure)
            .setPositiveButton(R.string.ok) { _, _ ->
                clubChatFragment?.let { fragment ->
                    fragment.view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.unclip)
                        ?.let { ToolbarMenuClickListener(fragment).onMenuItemClick(it) }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

    companion object {
        fun newInstance(clubChatFragment: ClubChatFragment): ClipOutFragment =
            ClipOutFragment().apply { this.clubChatFragment = clubChatFragment }
    }
}
