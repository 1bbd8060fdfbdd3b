/*
 * Runs looping hint animations. Each move* call clears its hint's stop flag and hands bob a
 * property, a start value, an end value and a check of that flag. bob loops there and back without
 * end and cancels at a turn once the flag is set or the view is not VISIBLE, so a stop lands up to
 * 800 ms after the setter call. Every animator started for one hint reads the same shared flag, so
 * one setter call stops all of them.
 */
package com.nornevik.nornevik.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Hint animations: each hint bobs back and forth until its stop flag is set (the hint was tapped).
 */
object ViewAnimationUtils {
    /**
     * This is one leg; a full there-and-back cycle takes 1600 ms.
     */
    private const val DURATION = 800L
    /**
     * Pixels, since y, x and translationY are all in pixels.
     */
    private const val OFFSET = 20f

    private var stopAnimateChatOneHint = false
    private var stopAnimateChatTwoHint = false
    private var stopAnimateChatThreeHint = false
    private var stopAnimateClubChatHint = false
    private var stopAnimatePlaneHint = false
    private var stopAnimateShowLocationHint = false
    private var stopAnimateUserHint = false
    /**
     * This flag is public and never cleared here: once it is true, every later
     * moveUpCountryDeleteHint stops at its first turn until a caller sets it false again.
     */
    var stopAnimateCountryDeleteHint = false

    fun setStopAnimateChatOneHint(isClicked: Boolean) { stopAnimateChatOneHint = isClicked }
    fun setStopAnimateChatTwoHint(isClicked: Boolean) { stopAnimateChatTwoHint = isClicked }
    fun setStopAnimateChatThreeHint(isClicked: Boolean) { stopAnimateChatThreeHint = isClicked }
    fun setStopAnimateClubChatHint(isClicked: Boolean) { stopAnimateClubChatHint = isClicked }
    fun setStopAnimatePlaneHint(isClicked: Boolean) { stopAnimatePlaneHint = isClicked }
    fun setStopAnimateShowLocationHint(isClicked: Boolean) { stopAnimateShowLocationHint = isClicked }
    fun setStopAnimateUserHint(isClicked: Boolean) { stopAnimateUserHint = isClicked }

    fun moveUpChatFirstHint(view: View, y: Float) {
        stopAnimateChatOneHint = false
        // Absolute y: a view at 300 bobs between 300 and 280.
        bob(view, "y", y, y - OFFSET) { stopAnimateChatOneHint }
    }

    fun moveDownChartSecondHint(view: View, y: Float) {
        stopAnimateChatTwoHint = false
        bob(view, "y", y, y + OFFSET) { stopAnimateChatTwoHint }
    }

    fun moveUpChatThirdHint(view: View, y: Float) {
        stopAnimateChatThreeHint = false
        bob(view, "y", y, y - OFFSET) { stopAnimateChatThreeHint }
    }

    /** Also the club chat's hint, which stops with [setStopAnimateClubChatHint]. */
    fun moveUpPlaneHint(view: View, y: Float) {
        stopAnimatePlaneHint = false
        stopAnimateClubChatHint = false
        bob(view, "y", y, y - OFFSET) { stopAnimatePlaneHint || stopAnimateClubChatHint }
    }

    fun moveRightShowLocationHint(view: View, x: Float) {
        stopAnimateShowLocationHint = false
        bob(view, "x", x, x + OFFSET) { stopAnimateShowLocationHint }
    }

    /** Bobs downwards from where the view stands (the caller's x is its start, not its axis). */
    fun moveDownUserHint(view: View, x: Float) {
        stopAnimateUserHint = false
        // translationY is relative to the laid-out position, so the bob starts from 0 whatever the
        // view's y is.
        bob(view, "translationY", 0f, OFFSET) { stopAnimateUserHint }
    }

    fun moveUpCountryDeleteHint(view: View) {
        // Reads its start from the view itself and does not clear its flag.
        bob(view, "y", view.y, view.y - OFFSET) { stopAnimateCountryDeleteHint }
    }

    fun rotateTheViewToRight(view: View) {
        // A single nod: 0 to 15 degrees in 400 ms and back in another 400 ms, then it ends; no
        // flag is checked.
        ObjectAnimator.ofFloat(view, "rotation", 0f, 15f).apply {
            duration = DURATION / 2
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            start()
        }
    }

    private fun bob(view: View, property: String, from: Float, to: Float, stopped: () -> Boolean) {
        ObjectAnimator.ofFloat(view, property, from, to).apply {
            duration = DURATION
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    // The repeat callback fires at the end of each leg, and cancel keeps the value
                    // reached, so the view stays at the end value after an odd number of legs and
                    // at the start value after an even one.
                    if (stopped() || view.visibility != View.VISIBLE) animation.cancel()
                }
            })
            start()
        }
    }
}
