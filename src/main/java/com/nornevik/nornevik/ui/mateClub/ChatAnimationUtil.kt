/*
 * Slides views in and out horizontally by one full screen width over 500 ms, switching their
 * visibility at the point that keeps the motion seen and the hidden view out of layout. The owl
 * methods are a pair: the explanation appears only after the owl arrives and disappears before it
 * leaves. The clip methods mirror each other, adding a full turn to the slide.
 */
package com.nornevik.nornevik.ui.mateClub

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

/**
 * Setting this on an AnimatorSet applies it to every child animator.
 */
private const val ANIMATION_DURATION = 500L
private const val TRANSLATION_X = "translationX"
private const val ROTATION = "rotation"

/**
 * The owl hint flying in and out of the chat, and the clip button sliding away when a club is
 * clipped (and back when it is unclipped).
 */
object ChatAnimationUtil {
    fun moveOwlIn(owl: ImageView, explanation: TextView) {
        // Starting at minus the screen width puts the owl off the left edge.
        val width = owl.resources.displayMetrics.widthPixels.toFloat()
        owl.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(owl, TRANSLATION_X, -width, 0f).apply {
            duration = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    explanation.visibility = View.VISIBLE
                }
            })
            start()
        }
    }

    fun moveOwlOut(owl: ImageView, explanation: TextView) {
        val width = owl.resources.displayMetrics.widthPixels.toFloat()
        // Hidden first so the text never floats without the owl.
        explanation.visibility = View.GONE
        ObjectAnimator.ofFloat(owl, TRANSLATION_X, 0f, -width).apply {
            duration = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE only after the slide finishes, so the exit stays visible.
                    owl.visibility = View.GONE
                }
            })
            start()
        }
    }

    fun moveClipRight(clip: ImageButton) {
        val width = clip.resources.displayMetrics.widthPixels.toFloat()
        AnimatorSet().apply {
            // A 0 to 360 turn ends at the starting angle, so only the slide changes where the
            // button rests.
            playTogether(
                ObjectAnimator.ofFloat(clip, TRANSLATION_X, 0f, width),
                ObjectAnimator.ofFloat(clip, ROTATION, 0f, 360f)
            )
            duration = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    clip.visibility = View.GONE
                }
            })
            start()
        }
    }

    fun moveClipLeft(clip: ImageButton) {
        val width = clip.resources.displayMetrics.widthPixels.toFloat()
        // Needed because moveClipRight leaves the button GONE.
        clip.visibility = View.VISIBLE
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(clip, TRANSLATION_X, width, 0f),
                ObjectAnimator.ofFloat(clip, ROTATION, 360f, 0f)
            )
            duration = ANIMATION_DURATION
            start()
        }
    }
}
