/*
 * Shows a full-screen overlay that asks the user to opt into free data day reminders and acts on
 * their answer. The primary button records consent in the view model, then hands the permission
 * launcher and an already-granted callback to the permission service; when permission is
 * available, the reminder schedule use case runs. The secondary button records the decline.
 * Analytics events cover the page view, each button click and each permission result. The
 * companion's show adds the overlay on top of an activity's content.
 */
package co.selrania.base.freedataday

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentTransaction
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.GeneralFddNotificationPageClickRemindLaterEventStatus
import co.selrania.base.analytics.MyBaseAnalytics.GeneralFddNotificationPageClickYesEventStatus
import co.selrania.base.analytics.MyBaseAnalytics.SystemNotificationPermissionEventStatus
import co.selrania.base.analytics.MyBaseAnalytics.SystemNotificationPermissionItemData
import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults
import co.selrania.base.core.animation.overlay.AnimatedOverlayFragment
import co.selrania.base.core.animation.overlay.AnimatedOverlay
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.notifications.NotificationConsentsViewModel
import co.selrania.base.notifications.NotificationPermissionService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FddReminderConsentFragment : AnimatedOverlayFragment(AnimatedOverlayDefaults.Styles.Primary) {

    private val notificationConsentsViewModel: NotificationConsentsViewModel by viewModel()
    /**
     * Koin's inject is lazy, but the launcher initializer below reads this service during
     * construction, so this delegate must be declared above the launcher or it would still be null
     * when read.
     */
    private val notificationPermissionService: NotificationPermissionService by inject()
    private val fddReminderScheduleUseCase: FDDReminderScheduleUseCase by inject()
    private val analytics: MyBaseAnalytics by inject()

    // Registered at construction time, as activity result launchers must be registered before the fragment is created
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        notificationPermissionService.getRequestNotificationPermissionLauncher(
            fragment = this,
            onGranted = {
                analytics.trackSystemNotificationPermission(
                    SystemNotificationPermissionEventStatus.SUCCESS,
                    SystemNotificationPermissionItemData.ALLOW
                )
                fddReminderScheduleUseCase.executeIn()
            },
            onDeclined = {
                analytics.trackSystemNotificationPermission(
                    SystemNotificationPermissionEventStatus.SUCCESS,
                    SystemNotificationPermissionItemData.DONT_ALLOW
                )
            }
        )

    @Composable
    override fun AnimatedOverlayContent(animatedOverlayStyle: AnimatedOverlayDefaults.Styles) {
        // Keyed on Unit, so the page view is tracked once per entry into composition rather than
        // on every recomposition.
        LaunchedEffect(Unit) {
            analytics.trackGeneralFddNotificationPage()
        }

        AnimatedOverlay(
            navigateUp = {
                hide()
            },
            titleRes = R.string.freedataday_notification_overlay_title,
            bodyRes = R.string.freedataday_notification_overlay_body,
            overlayStyle = animatedOverlayStyle,
            primaryButtonRes = R.string.freedataday_notification_overlay_btn_primary,
            onPrimaryButtonClicked = {
                analytics.trackGeneralFddNotificationPageClickYes(
                    GeneralFddNotificationPageClickYesEventStatus.SUCCESS
                )
                notificationConsentsViewModel.onConsentGiven(NotificationCategory.FreeDataDayReminder)
                notificationPermissionService.requestNotificationsPermission(
                    context = requireContext(),
                    launcher = notificationPermissionLauncher,
                    onAlreadyGranted = { fddReminderScheduleUseCase.executeIn() }
                )
            },
            secondaryButtonRes = R.string.freedataday_notification_overlay_btn_secondary,
            onSecondaryButtonClicked = {
                analytics.trackGeneralFddNotificationPageClickRemindLater(
                    GeneralFddNotificationPageClickRemindLaterEventStatus.SUCCESS
                )
                notificationConsentsViewModel.onConsentDeclined(NotificationCategory.FreeDataDayReminder)
            }
        )
    }

    /**
     * The tag lets the fragment manager find this overlay instance again after it is added.
     */
    internal companion object {
        private const val TAG = "FddReminderConsentFragment"

        /**
         * Uses add rather than replace on the window's content view, so the overlay sits above the
         * activity's existing UI. It is not put on the back stack, and commit schedules the
         * transaction instead of running it at once.
         */
        internal fun show(activity: CoreActivity) {
            activity.supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(android.R.id.content, FddReminderConsentFragment(), TAG)
                .commit()
        }
    }
}
