/*
 * Parses an ISO-8601 instant string and returns its wall-clock time in the device time zone, or
 * null on any parse failure.
 */
package co.selrania.base.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

fun String.toLocalDateTimeOrNull(): LocalDateTime? {
    return try {
        toInstant().toLocalDateTime(TimeZone.currentSystemDefault())
    } catch (exception: Exception) {
        null
    }
}
