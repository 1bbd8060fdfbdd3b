/*
 * Dispatches the club chat toolbar's menu items. Edit navigates to club creation with the current
 * club. Notifications asks for confirmation before toggling through NotificationToggleAction.
 * Unclip removes the club from the user's clipped list and animates the clip button. Every item,
 * known or not, is reported as handled.
 */
package com.nornevik.nornevik.ui.mateClub

import android.view.MenuItem
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.nornevik.nornevik.R
import com.nornevik.nornevik.utils.Utils

internal class ToolbarMenuClickListener(val fragment: ClubChatFragment) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                fragment.navigate(
                    ClubChatFragmentDirections.actionClubChatFragmentToCreateClubFragment(
                        emptyArray<String>(),
                        fragment.clubs
                    )
                )
            }
            R.id.notifications -> {
                // With no entry for this club, the click is still consumed and no dialog appears.
                val notification = fragment.loginUser?.clubList?.get(fragment.clubs?.id)?.notification ?: return true
                Utils.showDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.ok_text),
                    fragment.getString(if (notification) R.string.disable_notifications else R.string.enable_notifications),
                    NotificationToggleAction(notification, this)
                )
            }
            R.id.unclip -> {
                fragment.clubs?.clipUserList?.let {
                    // Only a user already in the clip list can unclip; otherwise this item does
                    // nothing.
                    if (it.contains(fragment.loginUser?.id)) {
                        fragment.removeFromClipped()
                        ChatAnimationUtil.moveClipLeft(
                            fragment.requireView().findViewById<ImageButton>(R.id.ibClip)
                        )
                    }
                }
            }
        }
        return true
    }
}
