package co.selrania.base.core.util

import android.content.Context

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Every overload taking a Context formats in the app locale from getAppLocale, and millisecond
 * timestamps are read in the system default time zone. Only formatDate(LocalDate) ignores the
 * context and keeps the formatter's own locale.
 */
object DateTimeFormatUtil {

    /**
     * Fixed day/month/year order with a leading zero on single-digit days and months. Unlike the
     * FormatStyle overloads, it does not follow locale order.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /**
     * Format a timestamp given the context's current locale with a custom format.
     */
    fun format(context: Context, millis: Long, formatter: DateTimeFormatter): String =
        format(context, DateTimeUtil.millisAsZonedDateTime(millis), formatter)

    /**
     * Format a ZonedDateTime object given the context's current locale with a custom format.
     */
    fun format(
        context: Context,
        date: ZonedDateTime,
        formatter: DateTimeFormatter
    ): String = formatter
        .withLocale(context.getAppLocale())
        .format(date)

    /**
     * Format a timestamp as 'date' at the given [style].
     */
    fun formatDate(context: Context, millis: Long, style: FormatStyle): String =
        format(context, millis, DateTimeFormatter.ofLocalizedDate(style))

    /**
     * Format a timestamp as 'date' in the default format.
     */
    fun formatDate(context: Context, millis: Long): String = format(context, millis, dateFormat)

    /**
     * Format a ZonedDateTime as 'date' at the given [style].
     */
    fun formatDate(
        context: Context,
        date: ZonedDateTime,
        style: FormatStyle
    ): String = format(context, date, DateTimeFormatter.ofLocalizedDate(style))

    /**
     * Format a ZonedDateTime as 'date' in the default format.
     */
    fun formatDate(context: Context, date: ZonedDateTime) = format(context, date, dateFormat)

    /**
     * Format a LocalDate as 'date' in the default format.
     */
    fun formatDate(date: LocalDate): String = dateFormat.format(date)

    /**
     * Format a timestamp as 'time' at the given [style].
     */
    fun formatTime(context: Context, millis: Long, style: FormatStyle) =
        format(context, millis, DateTimeFormatter.ofLocalizedTime(style))

    /**
     * Format a ZonedDateTime object as 'time' at the given [style].
     */
    fun formatTime(context: Context, date: ZonedDateTime, style: FormatStyle) =
        format(context, date, DateTimeFormatter.ofLocalizedTime(style))
}
