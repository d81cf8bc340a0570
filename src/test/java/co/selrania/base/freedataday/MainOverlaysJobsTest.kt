package co.selrania.base.freedataday

import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.freedataday.countdown.FddCountdownActivity
import co.selrania.base.notifications.NotificationPrefsManager
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * MainActivity's overlays from the app's start: the free data day's countdown the day before and
 * its live overlay on the day (the reminder's consent already asked).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class MainOverlaysJobsTest {

    private val start = FromTheStart

    @After
    fun stop() = start.stop()

    /** Opens the main screen of a customer whose plan has a free data day [daysFromNow] (UTC) at [time]. */
    private fun freeDataDay(daysFromNow: Int, time: String) = start.run {
        val (username, lines) = customer()
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }
        publish(mapOf(
            "fdd_day_of_month" to day.get(Calendar.DAY_OF_MONTH).toString(),
            "fdd_time_of_day" to time,
            "fdd_eligible_plans" to "[\"PLAN${lines.single().msisdn.takeLast(6)}\"]",
            "fdd_countdown_overlay_enabled" to "true",
            "fdd_ongoing_overlay_enabled" to "true",
            "images_fdd_ongoing" to "[]",
        ))
        get<NotificationPrefsManager>().notificationConsentsRequested = setOf(NotificationCategory.FreeDataDayReminder.id)
        startMain(username)
    }

    @Test
    fun theDayBeforeTheCountdownOpens() {
        freeDataDay(1, "12:00")
        val countdown = start.nextStarted()
        assertEquals(FddCountdownActivity::class.java.name, countdown?.component?.className)
        val screen = start.start(countdown!!)
        start.idle(4)
        val shown = screen.shown()
        // The reminder not consented to yet, it offers to notify the user.
        assertTrue("$shown", screen.getString(R.string.freedataday_countdown_overlay_notify_me_button) in shown)
    }

    @Test
    fun onTheDayTheLiveOverlayGreetsTheUser() {
        val main = freeDataDay(0, "00:00")
        start.frames(2_000, main)
        val shown = main.shown()
        val title = main.getString(R.string.freedataday_live_overlay_title_withname).substringBefore("{{")
        assertTrue("$shown", shown.any { it.startsWith(title) && "Ines" in it })
    }
}
