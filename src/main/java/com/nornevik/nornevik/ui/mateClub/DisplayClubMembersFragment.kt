package com.nornevik.nornevik.ui.mateClub

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

/**
 * The club's members (its chatUserList) by name; tapping one opens that member's profile from the
 * club chat.
 */
class DisplayClubMembersFragment : DialogFragment() {

    private var club: Clubs? = null
    private var clubChatFragment: ClubChatFragment? = null
    private val members = mutableListOf<User>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        val inactiveName = getString(R.string.inactive_user)
        club?.chatUserList?.forEach { memberId ->
            FirebaseFirestoreUtils.getInstance()?.getUserRef(memberId)?.get()?.addOnSuccessListener { document ->
                val user = document.toObject(User::class.java) ?: return@addOnSuccessListener
                user.id = document.id
                if (user.isDeleted) user.name = inactiveName
                members.add(user)
                names.add(user.name)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.club_members, club?.chatUserList?.size ?: 0))
            .setAdapter(names) { _, which ->
                val member = members.getOrNull(which) ?: return@setAdapter
                clubChatFragment?.navigate(
                    ClubChatFragmentDirections.actionClubChatFragmentToUserProfileFullscreenFragment(member)
                )
            }
            .setNegativeButton(R.string.close, null)
            .create()
    }

    companion object {
        fun newInstance(club: Clubs?, clubChatFragment: ClubChatFragment): DisplayClubMembersFragment =
            DisplayClubMembersFragment().apply {
                this.club = club
                this.clubChatFragment = clubChatFragment
            }
    }
}
