/*
 * Asks Google Play for an in-app review and, if the request succeeds, launches the review flow on
 * the given activity. One ReviewManager is created from the application instance when the
 * companion is first used, and all calls share it. Both steps are Play tasks, so getReviewInfo
 * returns at once and the work finishes in listeners. A failed request is only recorded to
 * Crashlytics.
 */
package com.nornevik.nornevik.utils

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.BaseActivity
import com.nornevik.nornevik.TMApplication

class AppReviewUtils {
    companion object {
        internal val manager: ReviewManager = ReviewManagerFactory.create(TMApplication.instance)
        /**
         * Set to true when the launch task completes, whether it succeeded or failed. Nothing
         * shown here sets it back to false.
         */
        var dialogWasDisplayed = false;

        fun getReviewInfo(activity: BaseActivity) {
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = request.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener {
                        dialogWasDisplayed = true
                        // The flow has finished.
                    }
                } else {
                    // There was some problem, continue regardless of the result.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable(request.exception))
                }
            }
        }
    }
}
