/*
 * Shows a full-screen image overlay on top of the current activity and offers to turn on
 * reminders. show() adds the fragment to the activity's root content view. The composable content
 * wires the close action to hide() and the permission action to the notification service. That
 * service either runs the reminder use case directly, when permission is already granted, or goes
 * through the launcher, whose callbacks record the user's choice in analytics. When the fragment
 * is destroyed, it opens the Play Store review sheet.
 */
package co.selrania.base.freedataday.live

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentTransaction
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults
import co.selrania.base.core.animation.overlay.AnimatedOverlayFragment
import co.selrania.base.core.playstorereview.PlayStoreReviewDestination
import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.freedataday.FDDReminderScheduleUseCase
import co.selrania.base.notifications.NotificationPermissionService
import org.koin.android.ext.android.inject

class FddLiveFragment: AnimatedOverlayFragment(AnimatedOverlayDefaults.Styles.Image(drawableRes = R.drawable.bg_visual_free_data_day)) {
    /**
     * Koin's inject is lazy, so each dependency is resolved on first use; this one is first used
     * by the launcher initializer, during construction.
     */
    private val notificationPermissionService by inject<NotificationPermissionService>()
    private val fddReminderScheduleUseCase by inject<FDDReminderScheduleUseCase>()
    private val analytics by inject<MyBaseAnalytics>()
    private val playStoreReviewSheetManager by inject<PlayStoreReviewSheetManager>()

    // Tracks the user's answer; reminders are only scheduled when notifications are allowed
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        notificationPermissionService.getRequestNotificationPermissionLauncher(
            this,
            {
                // Both outcomes are reported with the SUCCESS status; only the item value tells
                // allow apart from don't allow.
                analytics.trackSystemNotificationPermission(
                    MyBaseAnalytics.SystemNotificationPermissionEventStatus.SUCCESS,
                    MyBaseAnalytics.SystemNotificationPermissionItemData.ALLOW
                )
                fddReminderScheduleUseCase.executeIn()
            },
            {
                analytics.trackSystemNotificationPermission(
                    MyBaseAnalytics.SystemNotificationPermissionEventStatus.SUCCESS,
                    MyBaseAnalytics.SystemNotificationPermissionItemData.DONT_ALLOW
                )
            }
        )

    @Composable
    override fun AnimatedOverlayContent(animatedOverlayStyle: AnimatedOverlayDefaults.Styles) {
        // Closing only hides the overlay. Reminders come either from the launcher's allow callback
        // or from onAlreadyGranted, which schedules without the launcher.
        FddLiveOverlay(
            close = { hide() },
            requestPermission = {
                notificationPermissionService.requestNotificationsPermission(
                    context = requireContext(),
                    launcher = notificationPermissionLauncher,
                    onAlreadyGranted = {
                        fddReminderScheduleUseCase.executeIn()
                    }
                )
            }
        )
    }

    /**
     * super.onDestroy() runs first, so the review sheet is opened after the fragment's own
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Ask for a Play Store review once the overlay is gone
        (activity as? AppCompatActivity)?.let {
            // Skipped when the fragment has no activity or the host is not an AppCompatActivity,
            // because the safe cast then yields null.
            playStoreReviewSheetManager.openSheet(
                destination = PlayStoreReviewDestination.PROMPT,
                activity = it
            )
        }
    }

    companion object {
        /**
         * The tag is passed to add(); show() never looks for an existing fragment under it, so
         * each call adds another overlay.
         */
        private const val TAG = "FddOngoingFragment"

        internal fun show(activity: CoreActivity) {
            try {
                activity.supportFragmentManager.run {
                    beginTransaction().run {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        // android.R.id.content is the activity's root content container, so the
                        // overlay is drawn over the existing screen.
                        add(
                            android.R.id.content,
                            FddLiveFragment(),
                            TAG
                        )
                        // Commits even after the activity has saved its state; the added fragment
                        // can then be missing once the activity is restored.
                        commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the transaction is logged and swallowed, so show() never
                // throws to its caller.
                ExceptionLogger.logException(e)
            }
        }
    }
}
