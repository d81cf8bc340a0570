/*
 * Converts date text to epoch milliseconds and back. Each call builds its own formatter from the
 * given pattern with the default locale. Parse functions return null when the text does not match.
 * The UTC parser falls back through less complete date types, while the local parser uses
 * SimpleDateFormat.
 */
package co.selrania.base.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object DateTime {

    /**
     * Read again on every access, so it never holds a cached time.
     */
    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    /**
     * The Z is a quoted literal, so no zone is read from the text. The zoned parse fails, and the
     * value is taken as UTC by the LocalDateTime fallback.
     */
    fun parseISO8601UTCtoMillisOrNull(dateString: String): Long? =
        parseUTCDateToMillisOrNull(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    /**
     * Tries a zoned date-time, then a date-time assumed to be UTC, then a bare date at UTC
     * midnight. The first that parses wins.
     */
    fun parseUTCDateToMillisOrNull(dateString: String, format: String): Long? {
        // A bad pattern throws here, before the try, so it is not turned into null.
        val timeFormatter = DateTimeFormatter.ofPattern(format, Locale.getDefault())

        return try {
            // Try to parse string as ZonedDateTime (date, time with specific zoneId offset)
            ZonedDateTime
                .parse(dateString, timeFormatter)
                .toInstant()
                .toEpochMilli()
        } catch (e: DateTimeParseException) {
            try {
                // If string is missing zoneOffset, default to UTC, and return as LocalDateTime
                LocalDateTime
                    .parse(dateString, timeFormatter)
                    .toInstant(ZoneOffset.UTC)
                    .toEpochMilli()
            } catch (e: DateTimeParseException) {
                try {
                    // If string is missing LocalTime, default to midnight of date
                    LocalDate
                        .parse(dateString, timeFormatter)
                        .atStartOfDay()
                        .toInstant(ZoneOffset.UTC)
                        .toEpochMilli()
                } catch (e: DateTimeParseException) {
                    // Null only when the text fits none of the three shapes.
                    null
                }
            }
        }
    }

    /**
     * SimpleDateFormat reads the text in the default time zone. A mismatch gives null rather than
     * an exception.
     */
    fun parseLocalDateToMillisOrNull(dateString: String, format: String): Long? {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return try {
            formatter.parse(dateString)?.time
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * No time zone is set on the formatter, so the output uses the default time zone.
     */
    fun formatUTCDate(millis: Long, format: String): String? {
        val formatter = SimpleDateFormat(format, Locale.getDefault())

        return try {
            val localDate = Date(millis)
            formatter.format(localDate)
        } catch (e: ParseException) {
            null
        }
    }
}
