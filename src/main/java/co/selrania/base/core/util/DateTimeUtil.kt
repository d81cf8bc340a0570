package co.selrania.base.core.util

import java.util.Calendar
import java.util.Date

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * This class involves basic DateTime helper functions.
 */
object DateTimeUtil {

    /**
     * Current timestamp (in milliseconds) since midnight, January 1, 1970 UTC
     */
    private val now: Long get() = System.currentTimeMillis()

    /**
     * Checks if given [timestamp] (in milliseconds) is in the future.
     */
    fun isInFuture(timestamp: Long?) =
        timestamp != null && timestamp > now

    /**
     * Checks if given [dateToCheck] falls in the calendar quarter
     * that contains [currentDate].
     */
    fun isInQuarter(dateToCheck: Long, currentDate: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date(currentDate)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR)

        // Integer division rounds down to the quarter's first month (Calendar months are 0-based).
        // For example, month 7 (August) gives 7 / 3 * 3 = 6 (July).
        val quarterStartMonth = currentMonth / 3 * 3

        val quarterStart = Calendar.getInstance()
        quarterStart.set(currentYear, quarterStartMonth, 1, 0, 0, 0)
        quarterStart.set(Calendar.MILLISECOND, 0)

        val quarterEnd = Calendar.getInstance()
        // For the last quarter this is month 12, which the lenient Calendar rolls into January of
        // the next year. Stepping back one day then lands on the quarter's last day.
        quarterEnd.set(currentYear, quarterStartMonth + 3, 1, 23, 59, 59)
        quarterEnd.set(Calendar.MILLISECOND, 999)
        quarterEnd.add(Calendar.DAY_OF_MONTH, -1)

        return dateToCheck >= quarterStart.timeInMillis &&
                dateToCheck <= quarterEnd.timeInMillis
    }

    /**
     * Returns positive days from now until the given [timestamp] (in milliseconds).
     * Null if [timestamp] is from the past.
     */
    fun daysUntilPositive(timestamp: Long?): Int? {
        if (timestamp == null || !isInFuture(timestamp)) return null

        return daysUntil(timestamp)
    }

    /**
     * Get days from now until the given [timestamp] (in milliseconds).
     */
    fun daysUntil(timestamp: Long): Int {
        return daysBetween(now, timestamp)
    }

    /**
     * Get days between two timestamps (in milliseconds).
     */
    fun daysBetween(start: Long, end: Long): Int {
        // Compares calendar dates rather than elapsed time. So 23:59 to 00:01 the next day counts
        // as 1 day, and two times on the same date count as 0.
        val startDate = millisAsZonedDateTime(start).toLocalDate()
        val endDate = millisAsZonedDateTime(end).toLocalDate()

        val startEpochDay = daysSinceEpoch(startDate)
        val endEpochDay = daysSinceEpoch(endDate)

        return (endEpochDay - startEpochDay).toInt()
    }

    private fun daysSinceEpoch(date: LocalDate): Long {
        return ChronoUnit.DAYS.between(
            LocalDate.ofEpochDay(0),
            date
        )
    }

    /**
     * Convert a timestamp to a ZonedDateTime, given the default Timezone.
     */
    fun millisAsZonedDateTime(millis: Long): ZonedDateTime {
        // The result depends on the device's current time zone setting.
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.systemDefault())
    }
}
