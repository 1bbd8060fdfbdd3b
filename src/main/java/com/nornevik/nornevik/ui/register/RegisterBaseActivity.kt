/*
 * Base activity for the registration screens: it sets the shared layout and offers startProgress
 * to the fragments.
 */
package com.nornevik.nornevik.ui.register

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar

import com.nornevik.nornevik.BaseActivity
import com.nornevik.nornevik.R

open class RegisterBaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_register)

    }

    /**
     * Sets the bar to previous at once, then after 500 ms animates the progress property up to
     * current with an accelerating curve; for the photo step that is 5 to 6.
     */
    fun startProgress(pb: ProgressBar?, previous: Int, current: Int) {
        pb?.progress = previous
        ObjectAnimator.ofInt(pb, "progress", current).apply {
            startDelay = 500
            interpolator = AccelerateInterpolator()
            start()
        }
    }
}
