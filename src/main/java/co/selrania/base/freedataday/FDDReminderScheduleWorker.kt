/*
 * Turns a Free Data Day date into three monthly one-time WorkManager jobs, each posting a reminder
 * notification a few hours before the day starts. schedule computes the first reminder time and
 * adds two more a month apart. It enqueues each job under a unique name and tag from getWorkTag
 * with REPLACE, so calling it again overwrites the same three jobs. cancelAllNotifications cancels
 * by those same three tags. When a job fires, doWork makes sure the channel exists, then builds
 * and posts the notification; it does not enqueue further work.
 */
package co.selrania.base.freedataday

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.main.SplashActivity
import co.selrania.base.notifications.NotificationService
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class FDDReminderScheduleWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        private const val TAG = "FDDReminderScheduleWorker"

        /**
         * Sets both how many jobs schedule enqueues and how many tags cancelAllNotifications
         * clears, which keeps the two in step.
         */
        private const val NUMBER_OF_FDD_TO_SCHEDULE = 3
        private const val WORK_ID_PREFIX = "FDDReminderScheduleWork"
        private val FDD_DURATION = Duration.of(24, ChronoUnit.HOURS)
        /**
         * Reminders fire this long before the configured Free Data Day time; together with
         * FDD_DURATION it also sets the notification timeout.
         */
        private val ANNOUNCEMENT_HOURS_BEFORE_FDD = Duration.of(4, ChronoUnit.HOURS)

        fun schedule(workManager: WorkManager, nextFreeDataDay: ZonedDateTime) {
            ServiceProvider.get(LoggingService::class.java).log(
                TAG,
                "schedule => nextFreeDataDay $nextFreeDataDay"
            )
            val now = ZonedDateTime.now()
            ServiceProvider.get(LoggingService::class.java).log(
                TAG,
                "schedule => now $now"
            )

            // If the reminder time for nextFreeDataDay has already passed, the series starts a
            // month later: with the day at 12:00 on the 5th and now 10:00 that day, 08:00 is past,
            // so the first reminder is 08:00 on the 5th of next month.
            val firstFdd = if (now.isBefore(
                    nextFreeDataDay.minusHours(
                        ANNOUNCEMENT_HOURS_BEFORE_FDD.toHours()
                    )
                )
            ) {
                // Schedule for this month
                ServiceProvider.get(LoggingService::class.java).log(
                    TAG,
                    "schedule => Schedule for this month"
                )
                nextFreeDataDay.minusHours(ANNOUNCEMENT_HOURS_BEFORE_FDD.toHours())
            } else {
                // Schedule for the next month
                ServiceProvider.get(LoggingService::class.java).log(
                    TAG,
                    "schedule => Schedule for the next month"
                )
                nextFreeDataDay.plusMonths(1).minusHours(ANNOUNCEMENT_HOURS_BEFORE_FDD.toHours())
            }
            ServiceProvider.get(LoggingService::class.java).log(
                TAG,
                "schedule => firstFdd $firstFdd"
            )

            // The first reminder plus the following months, each offset from the first one
            buildList {
                add(firstFdd)
                // Adds two more dates, one and two months after the first.
                repeat(NUMBER_OF_FDD_TO_SCHEDULE - 1) { i ->
                    add(firstFdd.plusMonths(i + 1L))
                }
            }.forEachIndexed { index, fddDate ->
                ServiceProvider.get(LoggingService::class.java).log(
                    TAG,
                    "schedule => planning($index): $fddDate"
                )
                val identifier = getWorkTag(index)
                // Milliseconds from the now captured above to the reminder time; a reminder
                // exactly 2 days away gives 172800000.
                val delay = Duration.between(now, fddDate).toMillis()
                ServiceProvider.get(LoggingService::class.java).log(
                    TAG,
                    "schedule => identifier $identifier, delay $delay, datetime $fddDate"
                )

                val request = OneTimeWorkRequest
                    .Builder(FDDReminderScheduleWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .addTag(identifier)
                    .build()
                // REPLACE under a fixed name means rescheduling cancels the pending job for that
                // index and enqueues the new one, rather than stacking duplicates.
                workManager.enqueueUniqueWork(
                    identifier,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
            }
        }

        fun cancelAllNotifications(workManager: WorkManager) {
            ServiceProvider.get(LoggingService::class.java).log(
                TAG, "cancelAllNotifications"
            )
            (0 until NUMBER_OF_FDD_TO_SCHEDULE).forEach {
                val tag = getWorkTag(it)
                ServiceProvider.get(LoggingService::class.java).log(
                    TAG, "cancelAllNotifications => cancel work tag $tag"
                )
                // Cancels pending or running work for the tag; notifications already posted are
                // not touched by this call.
                workManager.cancelAllWorkByTag(getWorkTag(it))
            }
        }

        /**
         * Index 0 maps to FDDReminderScheduleWork1, so tags run 1 to 3 and schedule and cancel
         * share them.
         */
        private fun getWorkTag(index: Int) = "${WORK_ID_PREFIX}${index + 1}"
    }

    private val notificationService = NotificationService(context)

    override fun doWork(): Result {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "doWork => tags=$tags, id=$id")
        return try {
            // The channel must exist before posting on Android 8 and later, so it is ensured on
            // every run.
            notificationService.createNotificationChannelIfAbsent(NotificationCategory.FreeDataDayReminder)
            val notification = createFreeDataDayReminderNotification()
            notificationService.postNotification(notification)
            ServiceProvider.get(LoggingService::class.java).log(TAG, "doWork => success")
            Result.success()
        } catch (t: Throwable) {
            ExceptionLogger.logException(t)
            ServiceProvider.get(LoggingService::class.java).log(TAG, "doWork => failure")
            // Any error yields failure, so WorkManager does not retry this reminder.
            Result.failure()
        }
    }

    private fun createFreeDataDayReminderNotification(): Notification {
        val intent = Intent(context, SplashActivity::class.java)
        // Tapping the reminder starts SplashActivity in a fresh task, clearing any existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // The builder's channel argument is overridden by setChannelId. The timeout of 4 plus 24
        // hours, 28 hours, dismisses the notification around when the announced day ends.
        return NotificationCompat.Builder(context, context.packageName)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setChannelId(NotificationCategory.FreeDataDayReminder.id)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setContentTitle(context.getString(R.string.freedataday_notification_title))
            .setContentText(context.getString(R.string.freedataday_notification_body))
            .setSmallIcon(R.drawable.ic_system_notification)
            .setAutoCancel(true)
            .setTimeoutAfter(ANNOUNCEMENT_HOURS_BEFORE_FDD.plus(FDD_DURATION).toMillis())
            .setColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.colorPrimary,
                    context.theme
                )
            )
            .setContentIntent(pendingIntent)
            .build()
    }
}
