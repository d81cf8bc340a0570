/*
 * Shows a full-screen countdown to the start of a free data day and, when notification consent is
 * still needed, offers to set up reminders before closing. onCreate lays the screen out edge to
 * edge, then asks the countdown view model to fetch, passing in whether consent for the reminder
 * category should be asked. The view model's state flow then drives the screen: a Success with a
 * start time binds the timer and chooses one or two buttons. Exits the user chooses go through
 * markAsSeenAndClose with RESULT_OK, while a missing start time or any state other than Loading or
 * Success finishes with RESULT_CANCELED. The permission launcher's grant callback schedules
 * reminders before closing, and its deny callback only closes.
 */
package co.selrania.base.freedataday.countdown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.GeneralFddCountdownClickNotifyMeEventStatus
import co.selrania.base.analytics.MyBaseAnalytics.SystemNotificationPermissionEventStatus
import co.selrania.base.analytics.MyBaseAnalytics.SystemNotificationPermissionItemData
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.core.view.setStatusBarIconColor
import co.selrania.base.databinding.FddActivityCountdownBinding
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.freedataday.FDDReminderScheduleUseCase
import co.selrania.base.model.Text
import co.selrania.base.notifications.NotificationConsentsViewModel
import co.selrania.base.notifications.NotificationPermissionService
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.core.getThemeAttrResId
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class FddCountdownActivity : CoreActivity() {
    companion object {
        fun getIntent(context: Context) = Intent(context, FddCountdownActivity::class.java)
    }

    private lateinit var binding: FddActivityCountdownBinding

    private val notificationConsentsViewModel: NotificationConsentsViewModel by viewModel()
    private val fddCountdownViewModel: FddCountdownViewModel by viewModel()

    private val notificationPermissionService: NotificationPermissionService by inject()
    private val fddReminderScheduleUseCase: FDDReminderScheduleUseCase by inject()
    private val analytics: MyBaseAnalytics by inject()

    /**
     * Built as a property initializer, so it already exists before onCreate runs. The two lambdas
     * run later, when the user answers the system permission dialog: the first handles an allow
     * and the second a deny.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        notificationPermissionService
            .getRequestNotificationPermissionLauncher(this, {
                // Both answers are tracked with SUCCESS status, so only the item data tells allow
                // apart from deny.
                analytics.trackSystemNotificationPermission(
                    SystemNotificationPermissionEventStatus.SUCCESS,
                    SystemNotificationPermissionItemData.ALLOW
                )
                scheduleNotificationsAndClose()
            }, {
                analytics.trackSystemNotificationPermission(
                    SystemNotificationPermissionEventStatus.SUCCESS,
                    SystemNotificationPermissionItemData.DONT_ALLOW
                )
                markAsSeenAndClose()
            })


    /**
     * Reached from the launcher's grant callback and from the trailing lambda passed to
     * requestNotificationsPermission. Reminders are scheduled before the screen is marked seen and
     * closed.
     */
    fun scheduleNotificationsAndClose() {
        fddReminderScheduleUseCase.executeIn()
        markAsSeenAndClose()
    }

    /**
     * The user-driven exits end here, so the seen marker and RESULT_OK are always set together
     * before finish.
     */
    private fun markAsSeenAndClose() {
        fddCountdownViewModel.markAsSeen()
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FddActivityCountdownBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window = window
        // Draws behind the system bars, which is why every inset below is applied by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Pads the scroll view for both status and navigation bars. consume(false) leaves the
        // insets unconsumed so the buttons container below still receives them.
        binding.scrollView.applyInsetter {
            type(navigationBars = true, statusBars = true) { padding(top = true, bottom = true) }
            consume(false)
        }

        // Lifts the buttons above the navigation bar with a bottom margin rather than padding; the
        // scroll view padding below reads this margin.
        binding.buttonsContainer.applyInsetter { type(navigationBars = true) { margin(bottom = true) } }
        // The scroll view's bottom padding grows by the buttons' height plus their bottom margin,
        // so the last content can scroll clear of the buttons. For example, a 120 px container
        // with a 48 px margin and 24 px of existing padding gives 192 px. Before layout the height
        // is still 0, which is why the else branch waits for a layout pass.
        if (ViewCompat.isLaidOut(binding.buttonsContainer) && !binding.buttonsContainer.isLayoutRequested) {
            // View is already laid out, set padding immediately
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                binding.scrollView.paddingTop,
                binding.scrollView.paddingRight,
                binding.buttonsContainer.height + ((binding.buttonsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + binding.scrollView.paddingBottom
            )
        } else {
            // View is not yet laid out, set the padding after the next layout
            binding.buttonsContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing the listener first means the padding is added once. Each call adds
                    // to the current bottom padding, so running on every relayout would keep
                    // growing it.
                    v?.removeOnLayoutChangeListener(this)
                    binding.scrollView.setPadding(
                        binding.scrollView.paddingLeft,
                        binding.scrollView.paddingTop,
                        binding.scrollView.paddingRight,
                        binding.buttonsContainer.height + ((binding.buttonsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + binding.scrollView.paddingBottom
                    )
                }
            })
        }

        setStatusBarIconColor(true)
        // If the theme does not resolve this attribute, the timer keeps its default text
        // appearance.
        getThemeAttrResId(R.attr.textAppearanceHeadline1)?.let {
            binding.viewCountDownFrame.setTimerTextAppearance(it)
        }
        // The consent answer is worked out first and handed to fetch. The resulting Success state
        // carries it back as askConsentForNotification.
        lifecycleScope.launchWhenCreated {
            fddCountdownViewModel.fetch(
                notificationConsentsViewModel.shouldAskConsentFor(
                    NotificationCategory.FreeDataDayReminder,
                    false
                )
            )
        }

        // Collected in lifecycleScope for the life of the activity. Loading states change nothing
        // on screen.
        fddCountdownViewModel
            .viewState
            .onEach { state ->
                when (state) {
                    is GenericState.Loading -> {
                        // no-op
                    }
                    is GenericState.Success -> {
                        // The start time is epoch milliseconds, shown in the device's zone. For
                        // example, 0 becomes 1970-01-01T00:00Z expressed in local time. The
                        // analytics event fires on every Success that has a start time.
                        state.value.freeDataDayStart?.let { freeDataDayStartMilliseconds ->
                            analytics.trackGeneralFddCountdown()
                            binding.viewCountDownFrame.bind(
                                Instant.ofEpochMilli(freeDataDayStartMilliseconds)
                                    .atZone(ZoneId.systemDefault())
                            )

                            // When consent is still needed, two buttons are shown. The primary one
                            // records consent and then requests the system permission.
                            if (state.value.askConsentForNotification) {
                                binding.primaryButton.bind(
                                    PrimaryButtonModel(
                                        label = Text.fromStringRes(R.string.freedataday_countdown_overlay_notify_me_button),
                                        onClick = {
                                            analytics.trackGeneralFddCountdownClickNotifyMe(
                                                GeneralFddCountdownClickNotifyMeEventStatus.SUCCESS
                                            )
                                            notificationConsentsViewModel.onConsentGiven(
                                                NotificationCategory.FreeDataDayReminder
                                            )

                                            notificationPermissionService.requestNotificationsPermission(
                                                this,
                                                notificationPermissionLauncher
                                            ) { scheduleNotificationsAndClose() }
                                        }
                                    )
                                )
                                // Declining records the refusal and closes without scheduling any
                                // reminder.
                                binding.secondaryButton.bind(
                                    SecondaryButtonModel(
                                        label = Text.fromStringRes(R.string.freedataday_countdown_overlay_maybe_later_button),
                                        onClick = {
                                            notificationConsentsViewModel.onConsentDeclined(
                                                NotificationCategory.FreeDataDayReminder
                                            )
                                            markAsSeenAndClose()
                                        }
                                    )
                                )
                            } else {
                                // When consent is not needed, a single button just closes the
                                // screen. The secondary button is hidden rather than left with its
                                // previous binding.
                                binding.primaryButton.bind(
                                    PrimaryButtonModel(
                                        label = Text.fromStringRes(R.string.freedataday_countdown_overlay_button),
                                        onClick = {
                                            markAsSeenAndClose()
                                        }
                                    )
                                )
                                binding.secondaryButton.isVisible = false
                            }
                        } ?: run {
                            // Without a start time there is nothing to count down to. The screen
                            // closes as cancelled and is not marked seen.
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                    }
                    else -> {
                        // Any state other than Loading or Success ends the screen the same way,
                        // also without marking it seen.
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
