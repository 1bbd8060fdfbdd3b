/*
 * Keeps the fragment's expand/close button icon in step with the bottom sheet: down arrow when
 * fully expanded, up arrow in every other state.
 */
package com.nornevik.nornevik.ui.nearme

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nornevik.nornevik.R

class BottomSheetStateCallback(private val listener: BottomSheetHeightListener): BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Dragging, settling, collapsed, half-expanded and hidden all show the up arrow;
        // requireView throws if the fragment has no view.
        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
            listener.fragment.requireView().findViewById<FloatingActionButton>(R.id.fabExpandClose).setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        } else {
            listener.fragment.requireView().findViewById<FloatingActionButton>(R.id.fabExpandClose).setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        }
    }

    /**
     * Slide progress is ignored; only state changes update the icon.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
