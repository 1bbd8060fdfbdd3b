/*
 * Shows a running stopwatch in a TextView, counting up from the moment setTimer is called. Only
 * one timer exists at a time, held in shared state, and each new setTimer cancels the previous one
 * first. Each tick computes the text on the timer's background thread and posts it to the UI
 * thread.
 */
package com.nornevik.nornevik.utils

import android.app.Activity
import android.widget.TextView
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit

class TimerUtils {

    companion object {
        private var timer: Timer? = null

        fun setTimer(activity: Activity?, view: TextView?) {
            val startTime = System.currentTimeMillis()

            cancelTimer()
            // Setup the timer
            timer = kotlin.concurrent.timer(initialDelay = 0, period = 1000) {

                val elapsedMillis = System.currentTimeMillis() - startTime

                val hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) - TimeUnit.HOURS.toMinutes(hours)
                // Seconds are whatever is left after whole minutes are removed, just as minutes
                // are what is left after whole hours. For 3,725,000 ms that is 1 hour, 62 - 60 = 2
                // minutes and 3725 - 3720 = 5 seconds, so the text is "01:02:05".
                val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))
                val time = String.format(Locale.CANADA, "%02d:%02d:%02d", hours, minutes, seconds)

                // Views may only be changed on the UI thread. If the activity is null, the timer
                // still ticks but nothing is shown.
                activity?.runOnUiThread {
                    view?.text = time
                }
            }
        }

        /**
         * cancel timer
         */
        fun cancelTimer() {
            timer?.cancel()
            timer?.purge()
            // Clearing the reference turns the next cancelTimer into a no-op.
            timer = null
        }
    }
}
