/*
 * Shows a playing animation on one voice-message ImageView at a time. One shared timer holds the
 * step that resets the view to the still voice icon. Starting on another view first ends the
 * previous timer, so the earlier view returns to its icon.
 */
package com.nornevik.nornevik.utils

import android.os.CountDownTimer
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication

class CountdownVoiceHelper {
    companion object {
        /**
         * Through its onFinish, the timer keeps a reference to the last animated ImageView until
         * it is stopped.
         */
        private var countDownTimer: CountDownTimer? = null
        fun startAnimation(imageView: ImageView) {
            // CountDownTimer.cancel does not call onFinish, so onFinish is called by hand to
            // restore the previous view's icon.
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            countDownTimer = null
            // Load the voice_play animation into the ImageView until the timer finishes
            Glide.with(TMApplication.instance).load(R.raw.voice_play).into(imageView)
            // The timer runs for 10,000,000,000 ms, about 115 days, with empty ticks each second.
            // In practice only stopAnimation or a new start ends it.
            countDownTimer = object : CountDownTimer(10000000000L, 1000) {
                override fun onFinish() {
                    imageView.setImageResource(R.drawable.voice)
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }.start()
        }

        fun stopAnimation() {
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            countDownTimer = null
        }
    }
}
