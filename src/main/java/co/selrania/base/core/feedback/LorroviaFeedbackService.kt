/*
 * Wraps the Lorrovia feedback SDK: it starts the SDK when constructed, sends feedback events that
 * the prefs manager allows, loads forms for display, and turns form results into flows the UI
 * observes. postEvent and postEvents both send through postEventIfPossible. That method records
 * the last event and action pair, which collectClosingFormFlow reads when a form closes. On close,
 * the pair decides whether to mark the event dismissed, request the Play Store sheet or flag an
 * in-app review. The survey-visible flag goes true before a campaign shows and false on every
 * close. Both collectors run on the main dispatcher under a SupervisorJob, so one failing does not
 * cancel the other.
 */
package co.selrania.base.core.feedback

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.playstorereview.PlayStoreReviewDestination
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Language
import com.google.android.play.core.review.ReviewManager
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.LorroviaReadyCallback
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.FormType
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class LorroviaFeedbackService(
    internal val applicationContext: Context,
    private val appLanguage: Language,
    private val feedbackEventsPrefsManager: FeedbackEventsPrefsManager,
    private val reviewManager: ReviewManager
) : FeedbackService, CoroutineScope {

    /**
     * Starts false and becomes true only when a sent NPS action's form closes with a rating of 4
     * or more; showInAppReview clears it.
     */
    private val _shouldShowInAppReview: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }
    override val shouldShowInAppReview: Flow<Boolean> by lazy {
        _shouldShowInAppReview
    }

    /**
     * Null means no sheet is requested. Because this is a StateFlow, setting the same destination
     * twice in a row emits only once.
     */
    private val _showPlayStoreSheet: MutableStateFlow<PlayStoreReviewDestination?> by lazy {
        MutableStateFlow(null)
    }
    override val showPlayStoreSheet: Flow<PlayStoreReviewDestination?> by lazy {
        _showPlayStoreSheet
    }

    private val _isSurveyShowing = MutableStateFlow(false)
    override fun isSurveyShowing(): Flow<Boolean> = _isSurveyShowing

    /**
     * Unset until the first successful send; collectClosingFormFlow checks isInitialized before
     * reading either field.
     */
    private lateinit var lastSentEvent: FeedbackEvent
    private lateinit var lastSentAction: FeedbackAction

    /**
     * apply returns the Lorrovia object itself, so this field is the SDK object, initialized while
     * this service is constructed; each ready callback clears campaign data.
     */
    private val lorrovia = Lorrovia.apply {
        initialize(
            applicationContext,
            applicationContext.getString(R.string.lorrovia_app_id),
            null,
            object : LorroviaReadyCallback {
                override fun onLorroviaInitialized() {
                    resetCampaignData(applicationContext)
                }
            })
        setDebugEnabled(false)
        setFooterLogoClickable(false)
    }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Initializers and init blocks run in source order, so coroutineContext is already set when
     * these launch.
     */
    init {
        launch { collectClosingFormFlow() }
        launch { collectBeforeShowCampaignFlow() }
    }

    override fun postEvent(
        activity: AppCompatActivity,
        event: FeedbackEvent,
        action: FeedbackAction
    ): Boolean {
        // Only this NPS event is counted, and it is counted before the send check, so a refused
        // send still increments it.
        if (event == FeedbackEvent.NPS_Q3_2022) {
            feedbackEventsPrefsManager.incrementEventTriggered(event = event)
        }
        return postEventIfPossible(activity, event, action)
    }

    /* Posts the first event/action pair that can be sent.
       NPS triggers are counted for every pair checked up to that one. */
    override fun postEvents(
        activity: AppCompatActivity,
        vararg eventsActions: Pair<FeedbackEvent, FeedbackAction>
    ): Boolean {
        // For example, with pairs (A, x), (NPS_Q3_2022, y), (B, z) where only B passes
        // canSendEvent, the NPS count rises once and B is posted. If no pair passes, the method
        // returns false.
        eventsActions.find { (event, action) ->
            if (event == FeedbackEvent.NPS_Q3_2022) {
                feedbackEventsPrefsManager.incrementEventTriggered(event = event)
            }
            feedbackEventsPrefsManager.canSendEvent(event = event, action = action)
        }?.let { (event, action) -> postEventIfPossible(activity, event, action) }
            ?.let { return true }

        return false
    }

    override fun postCustomVariables(vararg variables: Pair<FeedbackCustomVariable, Any>) {
        // New entries are merged over the existing map, so a repeated key keeps the newest value,
        // and every value is stored as its toString().
        lorrovia.customVariables = lorrovia.customVariables +
                variables.associate { (key, value) -> key.variableName to value.toString() }
    }

    private fun postEventIfPossible(
        activity: AppCompatActivity,
        event: FeedbackEvent,
        action: FeedbackAction
    ): Boolean {
        if (feedbackEventsPrefsManager.canSendEvent(event = event, action = action)) {
            lorrovia.apply {
                // Refreshed on each send so the SDK works with the calling activity's fragment
                // manager.
                updateFragmentManager(activity.supportFragmentManager)
                // CES actions also carry their action name under the CES_SURVEY_ACTION key; other
                // actions leave the map as it is.
                customVariables = if (action.isCesAction) customVariables +
                        (FeedbackCustomVariable.CES_SURVEY_ACTION.variableName to action.actionName)
                else customVariables
                sendEvent(
                    context = applicationContext,
                    event.getEventName(appLanguage.value)
                )
            }
            feedbackEventsPrefsManager.markAsSent(event = event, action = action)

            // Every form close reads these in collectClosingFormFlow once an event has been sent
            // through here.
            lastSentEvent = event
            lastSentAction = action

            return true
        }
        return false
    }

    private suspend fun collectClosingFormFlow(onDismiss: (() -> Unit)? = null) {
        // collectLatest cancels unfinished handling of an earlier close when a new one arrives.
        // This body runs once per active collector: one from init and one for each loaded form.
        Lorrovia.sharedFlowClosingForm.collectLatest { data ->
            val hasSentEvent = ::lastSentEvent.isInitialized && ::lastSentAction.isInitialized
            // An unsent result marks the last pair dismissed; a sent result for a Play Store
            // action requests the negative-feedback thanks sheet instead.
            if (hasSentEvent && !data.feedbackResult.isSent) { // If not sent
                feedbackEventsPrefsManager.markAsDismissed(
                    event = lastSentEvent,
                    action = lastSentAction
                )
            } else if (hasSentEvent && lastSentAction.isPlayStoreAction) {
                    _showPlayStoreSheet.value = PlayStoreReviewDestination.THANKS_FEEDBACK_NEGATIVE
            }

            // hasSentEvent is checked before lastSentAction is read, which avoids reading an
            // uninitialized lateinit. For example, a rating of 4 on a sent NPS action gives true,
            // and a rating of 3 gives false.
            _shouldShowInAppReview.value = data.feedbackResult.rating >= 4 && hasSentEvent && lastSentAction.isNpsAction

            applicationContext.let {
                lorrovia.resetCampaignData(
                    context = it
                )
            }
            _isSurveyShowing.value = false

            onDismiss?.invoke()
        }
    }

    private suspend fun collectBeforeShowCampaignFlow(onBeforeShow: (() -> Unit)? = null) {
        Lorrovia.sharedFlowBeforeShowCampaign.collectLatest { formType ->
            if (formType == FormType.CAMPAIGN_BEFORE_SHOW) {
                _isSurveyShowing.value = true

                onBeforeShow?.invoke()
            }
        }
    }

    /**
     * Suspends until the SDK reports the load result, then returns a function that shows the form
     * in whatever FragmentManager it is given.
     */
    override suspend fun load(feedbackForm: FeedbackForm) = suspendCancellableCoroutine<(FragmentManager) -> Unit> { cont ->
        lorrovia.loadFeedbackForm(
            feedbackForm.id,
            null,
            null,
            object : LorroviaFormCallback {
                override fun formLoadSuccess(form: FormClient) {
                    // The isActive check skips resuming a continuation that was already cancelled
                    // while the form loaded.
                    if (cont.isActive) {
                        cont.resume { fragmentManager ->
                            val fragment = form.fragment
                            // This collector lives in the fragment's view lifecycle scope and
                            // dismisses that fragment when a form closes.
                            fragment.viewLifecycleScope.launch {
                                collectClosingFormFlow {
                                    fragment.dismiss()
                                }
                            }
                            // Back presses and outside touches cannot dismiss the form; only the
                            // close handler above does.
                            fragment.isCancelable = false
                            fragment.show(fragmentManager, feedbackForm.id)
                        }
                    }
                }

                override fun formLoadFail() {
                    if (cont.isActive) {
                        // The caller of load sees this exception thrown.
                        cont.resumeWithException(RuntimeException("Failed to load form $feedbackForm, unknown reason..."))
                    }
                }

                override fun mainButtonTextUpdated(text: String) {}
            })
    }

    override fun showInAppReview(activity: AppCompatActivity) {
        // Cleared first, so observers do not trigger the review again while the request is
        // pending.
        _shouldShowInAppReview.value = false
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                reviewManager.launchReviewFlow(activity, reviewInfo)
            } else {
                // Failures are only logged; no review is shown and nothing is retried.
                request.exception?.let { exception ->
                    ExceptionLogger.logException(exception)
                }
                // There was some problem, continue regardless of the result.
            }
        }
    }
}
