/*
 * Checks FDDReminderScheduleWorker's scheduling under WorkManager's test driver with a synchronous
 * executor, so work runs on the calling thread as soon as the driver marks its delay met. schedule
 * enqueues three unique works, named FDDReminderScheduleWork1 to 3, and the tests read them by
 * name. They check each one's initial delay against the expected time. One test fires the first
 * reminder, checks the notification held by Robolectric's NotificationManager shadow, then cancels
 * the rest.
 */
package co.selrania.base.freedataday

import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import co.selrania.base.R
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * The free data day's local reminder under WorkManager's test driver: three monthly reminders, each
 * four hours before the day; the first, when due, posts the reminder that opens the app; cancelling
 * drops the others.
 */
@RunWith(RobolectricTestRunner::class)
class FddReminderTest {

    private val context = RuntimeEnvironment.getApplication()

    /** WorkManager under its test driver, running work as soon as it is due. */
    private fun testWorkManager(): WorkManager {
        // Set up anew in each test, so every test starts with an empty WorkManager for the
        // application.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        return WorkManager.getInstance(context)
    }

    /** [reminder] falls due four hours before [day] (a minute's leeway for the clock). */
    private fun assertDueFourHoursBefore(day: ZonedDateTime, reminder: WorkInfo) {
        // expected is measured from now, at assertion time, a little after schedule ran, and the
        // one-minute leeway covers that gap. Example: a day 48 hours ahead gives an expected delay
        // of about 44 hours.
        val expected = Duration.between(ZonedDateTime.now(), day.minusHours(4)).toMillis()
        assertTrue("${reminder.initialDelayMillis} vs $expected", Math.abs(reminder.initialDelayMillis - expected) < 60_000)
    }

    @Test
    fun threeMonthlyRemindersFourHoursBeforeTheFirstPostedThenCancelled() {
        val workManager = testWorkManager()
        val freeDataDay = ZonedDateTime.now().plusDays(2)

        FDDReminderScheduleWorker.schedule(workManager, freeDataDay)
        // single() fails if any of the three names holds anything but exactly one work.
        val reminders = (1..3).map { workManager.getWorkInfosForUniqueWork("FDDReminderScheduleWork$it").get().single() }
        assertTrue(reminders.all { it.state == WorkInfo.State.ENQUEUED })
        // Four hours before the day, then a month and two months later.
        reminders.forEachIndexed { month, reminder -> assertDueFourHoursBefore(freeDataDay.plusMonths(month.toLong()), reminder) }

        // The first one falls due: the reminder is posted on its channel and opens the app.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(reminders[0].id)
        // The synchronous executor has already run the work by the time the driver call returns,
        // so its state can be read at once.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(reminders[0].id).get().state)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() also checks that only one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals(NotificationCategory.FreeDataDayReminder.id, posted.channelId)
        assertEquals(context.getString(R.string.freedataday_notification_title), shadowOf(posted).contentTitle)
        // The content intent's saved intent targets SplashActivity, so tapping the reminder opens
        // the app from its start.
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        // Cancelling drops the two still to come.
        FDDReminderScheduleWorker.cancelAllNotifications(workManager)
        // Only the two later works are checked, since the first had already succeeded before the
        // cancel.
        assertEquals(listOf(WorkInfo.State.CANCELLED, WorkInfo.State.CANCELLED), reminders.drop(1).map { workManager.getWorkInfoById(it.id).get().state })
    }

    @Test
    fun aReminderWhoseHourHasPassedStartsNextMonth() {
        val workManager = testWorkManager()
        // The day starts in two hours: its reminder time has passed.
        val freeDataDay = ZonedDateTime.now().plusHours(2)
        // With the day two hours away, its reminder time was two hours ago, so the first reminder
        // is expected four hours before the same time a month later.
        FDDReminderScheduleWorker.schedule(workManager, freeDataDay)
        assertDueFourHoursBefore(freeDataDay.plusMonths(1), workManager.getWorkInfosForUniqueWork("FDDReminderScheduleWork1").get().single())
    }
}
