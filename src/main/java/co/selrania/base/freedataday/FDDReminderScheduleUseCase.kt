/*
 * Decides whether the Free Data Day reminder should be planned and hands the result to
 * FDDReminderScheduleWorker. execute reads the config, then checks the remote flag, the user's
 * consent, the system notification settings and server eligibility. If all pass, it computes the
 * next occurrence of the configured day and time and schedules the worker. If the config is
 * missing or any check fails, it cancels the worker's tagged jobs instead, and any thrown error is
 * only logged.
 */
package co.selrania.base.freedataday

import androidx.work.WorkManager
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.util.unwrapFirstOrNull
import co.selrania.base.domain.dataproviders.FreeDataDayDataProvider
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.domain.dataproviders.NotificationsDataProvider
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.notifications.NotificationPermissionService
import co.selrania.base.notifications.NotificationPrefsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.threeten.bp.ZonedDateTime
import kotlin.coroutines.CoroutineContext

class FDDReminderScheduleUseCase(
    private val workManager: WorkManager,
    private val notificationsDataProvider: NotificationsDataProvider,
    private val freeDataDayDataProvider: FreeDataDayDataProvider,
    private val notificationPrefsManager: NotificationPrefsManager,
    private val notificationPermissionService: NotificationPermissionService
) : CoroutineScope, KoinComponent {
    /**
     * Lazily built scope on the main dispatcher, used by executeIn when no other scope is passed.
     */
    override val coroutineContext: CoroutineContext by lazy {
        Job() + Dispatchers.Main
    }

    fun executeIn(coroutineScope: CoroutineScope = this): Job =
        coroutineScope.launch {
            execute()
        }

    suspend fun execute() {
        try {
            // A null config skips scheduling and falls through to the cancel call below.
            freeDataDayDataProvider.getFreeDataDayConfig().unwrapFirstOrNull()?.let { fddConfig ->
                if (canScheduleReminder()) {
                    val now = ZonedDateTime.now()
                    // Anchors to the current month; a day this month lacks (31 in April) makes
                    // withDayOfMonth throw, which the catch logs with nothing scheduled or
                    // cancelled.
                    var fddDateTime = now
                        .withDayOfMonth(fddConfig.dayOfMonth)
                        .withHour(fddConfig.hour)
                        .withMinute(fddConfig.minutes)
                        .withSecond(0)
                        .withNano(0)
                    // A time already passed moves to next month: at 15:00 on the 10th with day 5
                    // at 12:00, this gives 12:00 on the 5th of next month.
                    if (fddDateTime.isBefore(now)) {
                        fddDateTime = fddDateTime.plusMonths(1)
                    }
                    FDDReminderScheduleWorker.schedule(workManager, fddDateTime)
                    // Returns so the cancel call runs only when scheduling did not happen.
                    return
                }
            }
            FDDReminderScheduleWorker.cancelAllNotifications(workManager)
        } catch (t: Throwable) {
            ExceptionLogger.logException(t)
        }
    }

    private suspend fun canScheduleReminder(): Boolean {
        return RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.Notifications) &&
                isNotificationCategoryAllowed() &&
                isEligibleForFDD()
    }

    private fun isNotificationCategoryAllowed(): Boolean {
        return notificationPrefsManager.isConsentGiven(NotificationCategory.FreeDataDayReminder) &&
                notificationPermissionService.areNotificationsEnabled &&
                notificationPermissionService.isPermissionGranted
    }

    private suspend fun isEligibleForFDD(): Boolean {
        // A missing eligibility status counts as not eligible.
        return notificationsDataProvider.getEligibilityStatus(NotificationCategory.FreeDataDayReminder).unwrapFirstOrNull()
                ?: false
    }
}
