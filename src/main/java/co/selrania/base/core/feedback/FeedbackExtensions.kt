/*
 * Lets a Context, Fragment or View forward feedback events to its hosting CoreActivity and return
 * that activity's result. When no CoreActivity is found, the result is false. Context and View
 * find the activity through lookup helpers, while Fragment uses its attached activity.
 */
package co.selrania.base.core.feedback

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import co.selrania.base.core.util.findActivity
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.ui.core.activity

private fun View.findCoreActivity() = activity as? CoreActivity

private fun Context.findCoreActivity() =
    findActivity() as? CoreActivity

// Context
fun Context.postFeedbackEvent(feedbackEvent: FeedbackEvent, feedbackAction: FeedbackAction) =
    findCoreActivity()?.postFeedbackEvent(feedbackEvent, feedbackAction) ?: false

/**
 * The spread operator passes the pairs through unchanged as the activity's vararg.
 */
fun Context.postFeedbackEvents(vararg feedbackEventsActions: Pair<FeedbackEvent, FeedbackAction>) =
    findCoreActivity()?.postFeedbackEvents(*feedbackEventsActions) ?: false

// Fragment
fun Fragment.postFeedbackEvent(feedbackEvent: FeedbackEvent, feedbackAction: FeedbackAction) =
    (requireActivity() as? CoreActivity)?.postFeedbackEvent(feedbackEvent, feedbackAction) ?: false

/**
 * requireActivity throws when the fragment is detached, whereas the Context and View variants fall
 * back to false.
 */
fun Fragment.postFeedbackEvents(vararg feedbackEventsActions: Pair<FeedbackEvent, FeedbackAction>) =
    (requireActivity() as? CoreActivity)?.postFeedbackEvents(*feedbackEventsActions) ?: false

// View
fun View.postFeedbackEvent(feedbackEvent: FeedbackEvent, feedbackAction: FeedbackAction) =
    findCoreActivity()?.postFeedbackEvent(feedbackEvent, feedbackAction) ?: false

fun View.postFeedbackEvents(vararg feedbackEventsActions: Pair<FeedbackEvent, FeedbackAction>) =
    findCoreActivity()?.postFeedbackEvents(*feedbackEventsActions) ?: false
