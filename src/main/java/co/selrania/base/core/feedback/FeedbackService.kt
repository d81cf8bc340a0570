/*
 * Defines the contract for a feedback backend. It exposes review and survey state as flows,
 * accepts events and custom variables, and loads forms.
 */
package co.selrania.base.core.feedback

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import co.selrania.base.core.playstorereview.PlayStoreReviewDestination

import kotlinx.coroutines.flow.Flow

interface FeedbackService {
    val shouldShowInAppReview: Flow<Boolean>
    val showPlayStoreSheet: Flow<PlayStoreReviewDestination?>
    fun isSurveyShowing(): Flow<Boolean>

    /**
     * Loading suspends and returns a function to call later with a FragmentManager, which
     * separates fetching from the step that needs one.
     */
    suspend fun load(feedbackForm: FeedbackForm): (fragmentManager: FragmentManager) -> Unit

    fun postEvent(activity: AppCompatActivity, event: FeedbackEvent, action: FeedbackAction): Boolean
    fun postEvents(activity: AppCompatActivity, vararg eventsActions: Pair<FeedbackEvent, FeedbackAction>): Boolean
    fun postCustomVariables(vararg variables: Pair<FeedbackCustomVariable, Any>)

    fun showInAppReview(activity: AppCompatActivity)
}
