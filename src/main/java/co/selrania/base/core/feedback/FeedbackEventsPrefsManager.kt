/*
 * Stores per-event feedback state in a preferences file: when an event was last sent and last
 * dismissed for each action, and how many times it was triggered. canSendEvent reads all three
 * values. Callers record progress through incrementEventTriggered, markAsSent and markAsDismissed,
 * and those records decide later checks. Keys embed the event name in the app language, so each
 * language keeps separate state.
 */
package co.selrania.base.core.feedback

import android.content.Context

import androidx.core.content.edit

import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.core.data.PreferenceManager
import co.selrania.base.data.models.customer.Language
import co.selrania.base.util.DateTime

class FeedbackEventsPrefsManager(
    context: Context,
    private val appLanguage: Language
) : PreferenceManager(context, FILENAME_TERMS) {

    fun canSendEvent(event: FeedbackEvent, action: FeedbackAction): Boolean {
        // A default of -1 means no record exists. isNotSetOrHasExpired treats any negative value
        // as never sent.
        val timestamp = prefs.getLong(getEventTimestampKey(event, action.actionName), -1)
        val dismissedTimestamp = prefs.getLong(getDismissTimestampKey(event, action.actionName), -1)
        val count = prefs.getInt(getCountKey(event), 0)

        // An event passes if it was never sent or if expirationInMillis has elapsed since it was
        // sent. It also passes if it was dismissed after the last send and retryAfterMillis has
        // elapsed since that dismissal. Example: sent at 1000, dismissed at 5000, retry 2000. It
        // passes once 7000 is no longer in the future, even if expiration has not yet elapsed.
        val canPostByTimestamp =
            isNotSetOrHasExpired(timestamp, event.expirationInMillis) ||
                    (timestamp < dismissedTimestamp && isNotSetOrHasExpired(dismissedTimestamp, event.retryAfterMillis))

        // The timing check alone is not enough: the event must also have been triggered at least
        // minActionToPerformBeforePosting times.
        return canPostByTimestamp && count >= event.minActionToPerformBeforePosting
    }

    fun markAsSent(event: FeedbackEvent, action: FeedbackAction) = prefs.edit {
        putLong(getEventTimestampKey(event, action.actionName), DateTime.currentTimeMillis)
    }

    fun markAsDismissed(event: FeedbackEvent, action: FeedbackAction) = prefs.edit {
        putLong(getDismissTimestampKey(event, action.actionName), DateTime.currentTimeMillis)
    }

    fun incrementEventTriggered(event: FeedbackEvent) = prefs.edit {
        putInt(getCountKey(event), prefs.getInt(getCountKey(event), 0) + 1)
    }

    private fun isNotSetOrHasExpired(timestamp: Long, expirationInMillis: Long) =
        timestamp < 0 || hasExpired(timestamp, expirationInMillis)

    private fun hasExpired(timestamp: Long, expirationInMillis: Long) =
        !DateTimeUtil.isInFuture(timestamp + expirationInMillis)


    // NPS_Q3_2022 keys are not scoped per action
    private fun getEventTimestampKey(event: FeedbackEvent, action: String) =
        if (event == FeedbackEvent.NPS_Q3_2022)
            "${PREFIX_KEY_FEEDBACK_EVENT_TIMESTAMP}_${event.getEventName(appLanguage.value)}"
        else "${PREFIX_KEY_FEEDBACK_EVENT_TIMESTAMP}_${action}_${event.getEventName(appLanguage.value)}"

    /**
     * Follows the same NPS_Q3_2022 exception as the sent key, so the timestamps compared in
     * canSendEvent are stored at matching scope.
     */
    private fun getDismissTimestampKey(event: FeedbackEvent, action: String) =
        if (event == FeedbackEvent.NPS_Q3_2022)
            "${PREFIX_KEY_FEEDBACK_EVENT_DISMISS_TIMESTAMP}_${event.getEventName(appLanguage.value)}"
        else "${PREFIX_KEY_FEEDBACK_EVENT_DISMISS_TIMESTAMP}_${action}_${event.getEventName(appLanguage.value)}"

    /**
     * The count is not scoped per action, so every action of one event shares the same counter.
     */
    private fun getCountKey(event: FeedbackEvent) =
        "${PREFIX_KEY_FEEDBACK_EVENT_COUNT}_${event.getEventName(appLanguage.value)}"

    companion object {
        private const val FILENAME_TERMS = "feedback_events"
        private const val PREFIX_KEY_FEEDBACK_EVENT_TIMESTAMP = "feedback_events_timestamp"
        private const val PREFIX_KEY_FEEDBACK_EVENT_DISMISS_TIMESTAMP = "feedback_events_dismiss_timestamp"
        private const val PREFIX_KEY_FEEDBACK_EVENT_COUNT = "feedback_events_count"
    }
}
