package co.selrania.base.support.overview.model

import android.content.Context
import androidx.compose.runtime.Composable
import co.selrania.base.core.sharedcodebase.get
import co.selrania.base.core.sharedcodebase.getString
import co.selrania.base.core.sharedcodebase.toTextOrNull
import co.selrania.base.data.models.support.SupportMethod
import co.selrania.base.data.models.support.SupportMethodDescription
import co.selrania.base.model.Text
import co.selrania.base.support.overview.model.SupportMethodStatus.Availability
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Converts the [SupportMethodDescription] into a [Text] object. This will use [toTextOrNull] on the
 * day and night variants, depending on whether [isDayTime] is true or false.
 */
fun SupportMethodDescription.toTextOrNull(context: Context, isDayTime: Boolean): Text? {
    return if (isDayTime) {
        this.day.toTextOrNull(context)
    } else {
        this.night.toTextOrNull(context)
    }
}

/**
 * Converts the [SupportMethodDescription] into a [String] object. This will use [getString] on the
 * day and night variants, depending on whether [isDayTime] is true or false. Used in composables.
 */
@Composable
fun SupportMethodDescription.toStringOrNull(
    isDayTime: Boolean
): String? {
    val descString = if (isDayTime) {
        this.day.getString()
    } else {
        this.night.getString()
    }

    // Blank text becomes null, so a missing description reads the same as an absent one.
    return if (descString.isBlank()) null else descString
}

/**
 * Determines the current [SupportMethodStatus] of this method from its enabled flags and whether
 * the current moment falls within its day time window (Brussels time).
 */
fun SupportMethod.getStatus(context: Context): SupportMethodStatus {
    // Either both flags are off or the method is off for the language. The isDayTime passed here
    // is true whatever the time.
    if ((!enabledDay && !enabledNight) || !enabledForLanguage.get(context)) {
        return SupportMethodStatus(Availability.DISABLED, true)
    }

    val currentTime = ZonedDateTime.now()

    val timeZone = ZoneId.of("Europe/Brussels")
    // Times are read as Brussels wall-clock on today's device-local date. LocalTime.parse throws
    // DateTimeParseException unless the text is ISO, e.g. "08:00".
    val dayStartTime = ZonedDateTime.of(LocalDate.now(), LocalTime.parse(this.dayTime.startTime), timeZone)
    // An end before the start means the window crosses midnight. For example, 22:00–06:00 moves
    // the end to 06:00 the next day.
    val dayEndTime = ZonedDateTime.of(LocalDate.now(), LocalTime.parse(this.dayTime.endTime), timeZone).let {
        if (it.isBefore(dayStartTime)) {
            it.plusDays(1L)
        } else {
            it
        }
    }

    // Both bounds are exclusive, so the exact start or end moment counts as night. Comparing
    // ZonedDateTimes compares instants, so the differing zones are fine.
    // Yesterday's window is checked too, so the part of a window that runs past midnight counts.
    val isDayTime =  (currentTime.isAfter(dayStartTime) && currentTime.isBefore(dayEndTime)) ||
        (currentTime.isAfter(dayStartTime.minusDays(1L)) && currentTime.isBefore(dayEndTime.minusDays(1L)))

    val enabled = if (isDayTime) {
        enabledDay
    } else {
        enabledNight
    }

    val status = if (enabled) Availability.AVAILABLE else Availability.UNAVAILABLE

    return SupportMethodStatus(status, isDayTime)
}
