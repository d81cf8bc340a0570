/*
 * Fixed millisecond spans and date patterns for formatting; the month span is 28 days, so it is
 * always four weeks and never a calendar month.
 */
package co.selrania.base.util

object DateConstants {
    const val DAY_IN_MILLIS = 86_400_000L
    const val WEEK_IN_MILLIS = 604_800_000L // 7 * DAY_IN_MILLIS
    const val MONTH_IN_MILLIS = 2_419_200_000L // 28 * DAY_IN_MILLIS
    const val HOUR_IN_MILLIS = 3_600_000L

    /**
     * 2020-03-04T09:50:00+07:00
     */
    const val PATTERN_DATETIME_DEFAULT = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /**
     * 2020-03-04T09:50:00.000+07:00
     */
    const val PATTERN_DATETIME_WITH_MS = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
}
