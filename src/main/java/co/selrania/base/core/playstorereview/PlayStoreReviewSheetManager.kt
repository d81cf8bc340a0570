package co.selrania.base.core.playstorereview

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.R
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.core.sheet.SheetDestination
import co.selrania.base.core.sheet.SheetFragment
import co.selrania.base.core.sheet.SheetManager
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.SecondaryButton

import com.google.android.play.core.review.ReviewManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.IsoFields

class PlayStoreReviewSheetManager(
    private val corePrefsManager: CorePrefsManager,
    private val reviewManager: ReviewManager,
) : SheetManager {

    /**
     * Decide which Play Store review to show, if any, and when to show it.
     * When switching from one sheet to another, the current sheet is hidden first and the next one
     * is opened after a short delay.
     *
     * @param destination - the SheetDestination to open.
     * @param activity - the current AppCompatActivity.
     */
    override fun openSheet(
        destination: SheetDestination,
        activity: AppCompatActivity,
    ) {
        // Destinations not listed here are ignored, so any other SheetDestination passed to this
        // manager opens nothing.
        when (destination) {
            PlayStoreReviewDestination.PROMPT -> {
                // The local flag is checked first and wins over the remote one. If neither flag is
                // enabled, no prompt is scheduled.
                when {
                    // First option is to check the feature flag to see if the test review should be displayed instead
                    RuntimeFeatureFlagsRepository.isEnabled(LocalFeatureFlag.PlayStoreReviewPrompt) -> {
                        // This path skips the once-per-quarter check, so the prompt is shown on
                        // every call while the local flag is on. It still records the last-seen
                        // timestamp.
                        activity.lifecycleScope.launch {
                            // The delay runs in the activity's lifecycle scope. If the activity is
                            // destroyed before it ends, the coroutine is cancelled, so no sheet is
                            // shown and no timestamp is written.
                            delay(PlayStoreConstants.PLAY_STORE_REVIEW_TRIGGER)
                            openPlayStoreReviewPrompt(activity)
                        }
                    }
                    // Second option is to check the remote feature flag for Play Store reviews and
                    // determine if the review should be shown at this time
                    RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.PlayStoreReview) -> {
                        // A stored value of zero or less means the prompt has never been shown, so
                        // the quarter check is skipped and the prompt is scheduled.
                        if (corePrefsManager.playStoreReviewLastSeenTimestamp > 0.0) {
                            val date: LocalDate =
                                DateTimeUtil.millisAsZonedDateTime(corePrefsManager.playStoreReviewLastSeenTimestamp).toLocalDate()
                            // Both year and quarter must match. A prompt seen in February blocks
                            // another one in March (same Q1), but one seen in late March allows
                            // another in April (Q2). The same quarter a year later also counts as
                            // new.
                            if (isDateInCurrentQuarter(date)) {
                                // If a review has been displayed in the current quarter, don't show it
                                // again.
                                return
                            }
                        }

                        activity.lifecycleScope.launch {
                            delay(PlayStoreConstants.PLAY_STORE_REVIEW_TRIGGER)
                            openPlayStoreReviewPrompt(activity)
                        }
                    }
                }
            }
            // Hide the prompt and ask the user for feedback instead of a Play Store review.
            PlayStoreReviewDestination.SEND_FEEDBACK -> {
                // The current sheet is hidden first and the next one is shown only after the
                // delay, so the two sheets are never shown at once.
                activity.lifecycleScope.launch {
                    val fm = activity.supportFragmentManager
                    SheetFragment.hide(fm)
                    delay(PlayStoreConstants.DISMISS_AND_OPEN_SHEET)
                    openPlayStoreReviewSendFeedback(activity)
                }
            }
            // Hide the current sheet and thank the user.
            PlayStoreReviewDestination.THANKS_FEEDBACK_NEGATIVE -> {
                activity.lifecycleScope.launch {
                    val fm = activity.supportFragmentManager
                    SheetFragment.hide(fm)
                    delay(PlayStoreConstants.DISMISS_AND_OPEN_SHEET)
                    openPlayStoreReviewThanksFeedback(activity)
                }
            }
        }
    }

    /**
     * Display the initial Play Store review sheet. Also sets a timestamp for when this review was
     * seen and displayed to the user.
     *
     * @param activity - the current AppCompatActivity.
     */
    private fun openPlayStoreReviewPrompt(activity: AppCompatActivity) {
        // Set the timestamp for when the user last saw this Play Store Review item.
        corePrefsManager.playStoreReviewLastSeenTimestamp = System.currentTimeMillis()
        // The timestamp is written before the sheet is shown, so closing the sheet straight away
        // still counts as having seen it for this quarter.
        val fm = activity.supportFragmentManager
        SheetFragment.show(fm) {
            PlayStoreReviewSheet(
                title = stringResource(R.string.store_review_prompt_title),
                body = stringResource(R.string.store_review_prompt_body),
                buttons = { PlayStoreReviewPromptButtons(activity) },
                dismissSheet = { SheetFragment.hide(activity.supportFragmentManager) }
            )
        }
    }

    /**
     * Buttons for the initial Play Store Review dialog.
     *
     * @param activity - the current AppCompatActivity.
     */
    @Composable
    internal fun PlayStoreReviewPromptButtons(activity: AppCompatActivity) {
        // The sheet is hidden before the review flow is requested. Play may decide to show
        // nothing, and then the user is left with no sheet at all.
        SecondaryButton(
            onClick = {
                val fm = activity.supportFragmentManager
                SheetFragment.hide(fm)
                showInAppReview(activity)
            }
        ) {
            Text(text = stringResource(R.string.store_review_prompt_button_primary))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // This goes back through openSheet, which hides this sheet and opens the feedback sheet
        // after the delay.
        SecondaryButton(
            onClick = {
                openSheet(PlayStoreReviewDestination.SEND_FEEDBACK, activity)
            }
        ) {
            Text(text = stringResource(R.string.store_review_prompt_button_secondary))
        }
    }

    /**
     * Display a bottom dialog for gathering feedback when a user indicates they do not want to
     * rate the app in the Google Play Store.
     *
     * @param activity - the current AppCompatActivity.
     */
    internal fun openPlayStoreReviewSendFeedback(activity: AppCompatActivity) {
        val fm = activity.supportFragmentManager
        SheetFragment.show(fm) {
            PlayStoreReviewSheet(
                title = stringResource(R.string.store_review_send_feedback_title),
                body = stringResource(R.string.store_review_send_feedback_body),
                buttons = { PlayStoreReviewSendFeedbackButtons(activity) },
                dismissSheet = { SheetFragment.hide(activity.supportFragmentManager) }
            )
        }
    }

    /**
     * Buttons for the SheetFragment asking if the user wants to give feedback. If they do, the sheet
     * is hidden and a feedback event is posted.
     *
     * @param activity - the current AppCompatActivity.
     */
    @Composable
    internal fun PlayStoreReviewSendFeedbackButtons(activity: AppCompatActivity) {
        // The sheet is hidden before the feedback event is posted, so whatever the event opens is
        // not stacked on top of this sheet.
        PrimaryButton(
            onClick = {
                val fm = activity.supportFragmentManager
                SheetFragment.hide(fm)
                activity.postFeedbackEvent(
                    FeedbackEvent.PLAY_STORE_RATING_Q2_2024,
                    FeedbackAction.PLAY_STORE_RATING
                )
            }
        ) {
            Text(text = stringResource(R.string.store_review_send_feedback_button_primary))
        }

        Spacer(modifier = Modifier.height(16.dp))

        SecondaryButton(
            onClick = {
                val fm = activity.supportFragmentManager
                SheetFragment.hide(fm)
            }
        ) {
            Text(text = stringResource(R.string.store_review_send_feedback_button_secondary))
        }
    }

    /**
     * Display a bottom dialog thanking the user when a user indicates they do not want to rate the
     * app in the Google Play Store.
     *
     * @param activity - the current AppCompatActivity.
     */
    internal fun openPlayStoreReviewThanksFeedback(activity: AppCompatActivity) {
        val fm = activity.supportFragmentManager
        SheetFragment.show(fm) {
            PlayStoreReviewSheet(
                title = stringResource(R.string.store_review_thanks_negative_title),
                body = stringResource(R.string.store_review_thanks_negative_body),
                buttons = { PlayStoreReviewThanksFeedbackButtons(activity) },
                dismissSheet = { SheetFragment.hide(activity.supportFragmentManager) }
            )
        }
    }

    /**
     * Buttons for thanking the user for their feedback in the PlayStoreReviewThanksFeedback SheetFragment.
     *
     * @param activity - the current AppCompatActivity.
     */
    @Composable
    internal fun PlayStoreReviewThanksFeedbackButtons(activity: AppCompatActivity) {
        SecondaryButton(
            onClick = {
                val fm = activity.supportFragmentManager
                SheetFragment.hide(fm)
            }
        ) {
            Text(text = stringResource(R.string.store_review_thanks_negative_button_text))
        }
    }

    /**
     * Show the in-app review for the Google Play Store
     *
     * @param activity - the current AppCompatActivity.
     */
    internal fun showInAppReview(activity: AppCompatActivity) {
        // The request is asynchronous. The review UI is launched only if the request succeeds, and
        // a failure shows nothing to the user.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // Launching gives no sign of whether the user actually rated the app or whether
                // the review was shown at all.
                reviewManager.launchReviewFlow(activity, request.result)
            } else {
                // If the failed task carries no exception, nothing is logged.
                request.exception?.let {
                    ExceptionLogger.logException(it)
                }
            }
        }
    }

    /**
     * Helper method to check if the date is within the current quarter, returning true if it is and
     * returning false if it isn't.
     *
     * @param date - a date to compare with the current quarter
     */
    private fun isDateInCurrentQuarter(date: LocalDate): Boolean {
        // now() uses the device's default time zone, so near a quarter boundary the result depends
        // on that zone.
        val now = LocalDate.now()
        return now.year == date.year &&
            now.get(IsoFields.QUARTER_OF_YEAR) == date.get(IsoFields.QUARTER_OF_YEAR)
    }
}
