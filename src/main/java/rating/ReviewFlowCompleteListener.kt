/*
 * Handles the result of a review-info request. On success it starts the in-app review flow over
 * the activity, and on every path it logs one assistance_rating_popup event. Only save_action
 * tells the paths apart: 1 after the flow is launched, and 2 for a failed request or any
 * exception. The other three bundle entries are the same on all paths.
 */
package rating

import android.os.Bundle
import analytics.tracking.AnalyticsLogger
import androidx.activity.ComponentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Both fields are given at construction and are read only when onComplete launches the flow.
 */
class ReviewFlowCompleteListener(
    val reviewManager: ReviewManager,
    val activity: ComponentActivity
) : OnCompleteListener<ReviewInfo> {
    // Launches the review flow when the request succeeded and logs the outcome either way
    override fun onComplete(task: Task<ReviewInfo>) {
        // Nothing thrown inside escapes onComplete; the catch turns it into a logged event.
        try {
            if (task.isSuccessful) {
                // A null result makes the !! below throw, and the catch logs the failure event
                // instead.
                val flow = task.getResult()
                // Both listeners attached to the launch are empty, so the flow's own outcome
                // changes nothing here.
                reviewManager.launchReviewFlow(activity, flow!!).addOnCompleteListener { }
                    .addOnFailureListener { }
                // Save action 1 is logged as soon as the flow is launched, not when the review
                // finishes. The listeners above run later.
                val bundle = Bundle()
                bundle.putString("button_interaction", "click")
                bundle.putInt("save_action", 1)
                bundle.putInt("grade_assignment", 5)
                bundle.putString("style_preference", "score_guide")
                AnalyticsLogger.logEventWithBundle(bundle, "assistance_rating_popup")
            } else {
                // An unsuccessful request logs the same bundle as the success path but with save
                // action 2.
                val bundle = Bundle()
                bundle.putString("button_interaction", "click")
                bundle.putInt("save_action", 2)
                bundle.putInt("grade_assignment", 5)
                bundle.putString("style_preference", "score_guide")
                AnalyticsLogger.logEventWithBundle(bundle, "assistance_rating_popup")
            }
        } catch (ignored: Exception) {
            // Any exception from the result or from launching the flow is logged like an
            // unsuccessful task, with save action 2.
            val bundle = Bundle()
            bundle.putString("button_interaction", "click")
            bundle.putInt("save_action", 2)
            bundle.putInt("grade_assignment", 5)
            bundle.putString("style_preference", "score_guide")
            AnalyticsLogger.logEventWithBundle(bundle, "assistance_rating_popup")
        }
    }
}
