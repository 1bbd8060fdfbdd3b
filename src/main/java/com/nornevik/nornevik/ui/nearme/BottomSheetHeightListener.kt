/*
 * Once the fragment's dialog view has been laid out, sets up the enclosing bottom sheet:
 * half-expanded peek height, fixed top offset when expanded, and a state callback that updates the
 * expand button.
 */
package com.nornevik.nornevik.ui.nearme

import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornevik.nornevik.R
import com.nornevik.nornevik.utils.Utils

class BottomSheetHeightListener(val fragment: UserProfileFragment): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters itself first, so the setup and the callback are added once rather than on
        // every later layout pass.
        fragment.dialogView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        val parentDialog = fragment.dialog as BottomSheetDialog
        val bottomSheet: FrameLayout = parentDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = Utils.dpToPixels(fragment.requireContext(), BOTTOM_SHEET_HALF_EXPANDED)
        // Turning off fit-to-contents is what lets the expanded offset below take effect.
        behavior.isFitToContents = false
        behavior.expandedOffset = OFFSET
        behavior.addBottomSheetCallback(BottomSheetStateCallback(this))
    }
}
