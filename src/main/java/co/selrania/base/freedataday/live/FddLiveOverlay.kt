/*
 * Shows the Free Data Day live overlay. FddLiveOverlay gets the consent and overlay view models
 * and analytics, then starts one fetch that tells the overlay view model whether to ask for
 * reminder-notification consent. It passes callbacks and the view model's state to the stateless
 * FddLiveOverlayContent. The content shows nothing while idle or loading, builds its buttons and
 * background from a success state, and closes for any other state. Each consent callback records
 * the decision before the overlay is marked as seen.
 */
package co.selrania.base.freedataday.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.core.text.buildSpannedString
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.animation.overlay.AnimatedOverlay
import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.notifications.NotificationConsentsViewModel
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

@Composable
fun FddLiveOverlay(
    close: () -> Unit,
    requestPermission: () -> Unit
) {
    val notificationConsentsViewModel by viewModel<NotificationConsentsViewModel>()
    val fddLiveViewModel by viewModel<FddLiveViewModel>()
    val analytics by inject<MyBaseAnalytics>()
    // Keyed on Unit, so tracking and fetching run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.trackGeneralFddTodayAllYourData()
        // The consent answer is worked out here and passed into the fetch, so the success state's
        // askConsentForNotification follows it.
        fddLiveViewModel.fetch(
            notificationConsentsViewModel.shouldAskConsentFor(
                NotificationCategory.FreeDataDayReminder,
                false
            )
        )
    }
    FddLiveOverlayContent(
        close,
        fddLiveViewModel::markAsSeen,
        {
            analytics.trackGeneralFddTodayAllYourDataClickNotify(
                MyBaseAnalytics.GeneralFddTodayAllYourDataClickNotifyEventStatus.SUCCESS
            )
            notificationConsentsViewModel.onConsentGiven(
                NotificationCategory.FreeDataDayReminder
            )
            // The permission request comes only after consent for the reminder category has been
            // recorded.
            requestPermission()
        },
        {
            notificationConsentsViewModel.onConsentDeclined(
                NotificationCategory.FreeDataDayReminder
            )
        },
        fddLiveViewModel.state
    )
}

@Composable
fun FddLiveOverlayContent(
    close: () -> Unit,
    markAsSeen: () -> Unit,
    onConsentGiven: () -> Unit,
    onConsentDeclined: () -> Unit,
    state: GenericState<FddLiveState>
) {
    // Any state other than Idle, Loading or Success calls close straight from composition instead
    // of rendering.
    when (state) {
        is GenericState.Idle, is GenericState.Loading -> {
            // Nothing is shown while loading
        }
        is GenericState.Success -> {
            val buttonText: String
            val buttonAction: () -> Unit
            // When consent is asked, the primary button uses the notify text and first records
            // consent, then marks the overlay as seen. Otherwise it uses the plain text and only
            // marks it as seen.
            if (state.value.askConsentForNotification) {
                buttonText = stringResource(R.string.freedataday_live_overlay_notify_button)
                buttonAction = {
                    onConsentGiven()
                    markAsSeen()
                }
            } else {
                buttonText = stringResource(R.string.freedataday_live_overlay_button)
                buttonAction = markAsSeen
            }

            // A secondary button appears only while consent is asked; null text and a null
            // callback leave it out.
            val declineButtonText: String?
            val declineCallback: (() -> Unit)?
            if (state.value.askConsentForNotification) {
                declineButtonText = stringResource(R.string.freedataday_countdown_overlay_maybe_later_button)
                declineCallback = {
                    onConsentDeclined()
                    markAsSeen()
                }
            } else {
                declineButtonText = null
                declineCallback = null
            }

            // The same local drawable is passed with the remote URL when there is one, and used
            // alone when the URL is null.
            val backgroundImage = state.value.remoteBackgroundUrl
                ?.let {
                    AnimatedOverlayDefaults.Styles.RemoteImage(
                        R.drawable.bg_visual_free_data_day,
                        it
                    )
                }
                ?: AnimatedOverlayDefaults.Styles.Image(R.drawable.bg_visual_free_data_day)

            AnimatedOverlay(
                navigateUp = { close() },
                title =
                    state.value.firstName
                        ?.let {
                            // The {{name}} placeholder in the template is replaced with the first
                            // name; with no first name, the title without a name is used.
                            stringResource(R.string.freedataday_live_overlay_title_withname)
                                .replace("{{name}}", it)
                        }
                        ?: stringResource(R.string.freedataday_live_overlay_title_withoutname),
                body = buildSpannedString {
                    append(stringResource(R.string.freedataday_live_overlay_body))
                },
                overlayStyle = backgroundImage,
                primaryButton = buttonText,
                onPrimaryButtonClicked = buttonAction,
                secondaryButton = declineButtonText,
                onSecondaryButtonClicked = declineCallback
            )
        }
        else -> close()
    }
}

@AllPreviews
@Composable
private fun PreviewFddLiveOverlay() {
    // The preview renders the real FddLiveOverlay, so the view models and analytics must be
    // resolvable through Koin for it to compose.
    MyBaseTheme(true) {
        FddLiveOverlay(
            close = {},
            requestPermission = {}
        )
    }
}
