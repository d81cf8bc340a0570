/*
 * Reads the clock and converts between date strings and epoch milliseconds, using threetenbp for
 * UTC parsing and SimpleDateFormat for parsing and formatting in the local zone; each parser
 * returns null instead of throwing on bad input.
 */
package co.selrania.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object DateTime {
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    /** The same as getCurrentTimeMillis(), read as a property by most callers. */
    val currentTimeMillis: Long
        @JvmName("currentTimeMillis") get() = getCurrentTimeMillis()

    fun parseISO8601UTCtoMillisOrNull(dateString: String): Long? {
        return parseUTCDateToMillisOrNull(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    fun parseUTCDateToMillisOrNull(dateString: String, format: String): Long? {
        val formatter = DateTimeFormatter.ofPattern(format, Locale.getDefault())

        // Tries from most to least specific: a pattern with a zone keeps that zone, one without
        // falls back to a date-time read as UTC, and then to a bare date at UTC midnight; e.g. the
        // ISO pattern quotes 'Z' as a literal, so it fails the first step and
        // 2020-03-04T09:50:00.000Z is read as 09:50 UTC.
        return try {
            ZonedDateTime.parse(dateString, formatter).toInstant().toEpochMilli()
        } catch (e1: DateTimeParseException) {
            try {
                LocalDateTime.parse(dateString, formatter).toInstant(ZoneOffset.UTC).toEpochMilli()
            } catch (e2: DateTimeParseException) {
                try {
                    LocalDate.parse(dateString, formatter).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
                } catch (e3: DateTimeParseException) {
                    null
                }
            }
        }
    }

    fun parseLocalDateToMillisOrNull(dateString: String, format: String): Long? {
        // SimpleDateFormat works in the default time zone, so the string is read as local time.
        val format = SimpleDateFormat(format, Locale.getDefault())
        return try {
            format.parse(dateString)?.time
        } catch (e: ParseException) {
            null
        }
    }

    fun formatUTCDate(millis: Long, format: String): String? {
        val format = SimpleDateFormat(format, Locale.getDefault())
        return try {
            format.format(millis)
        } catch (e: ParseException) {
            null
        }
    }
}
