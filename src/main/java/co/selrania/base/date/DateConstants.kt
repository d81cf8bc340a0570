/*
 * Holds shared time spans in milliseconds and the default date-time pattern.
 */
package co.selrania.base.date

object DateConstants {
    // Millis
    const val HOUR_IN_MILLIS = 3600000L
    const val DAY_IN_MILLIS = HOUR_IN_MILLIS * 24
    const val WEEK_IN_MILLIS = DAY_IN_MILLIS * 7
    /**
     * A month here is always a fixed 28 days, so 28 × 86,400,000 = 2,419,200,000 ms.
     */
    const val MONTH_IN_MILLIS = DAY_IN_MILLIS * 28

    // Formatters
    const val PATTERN_DATETIME_DEFAULT = "yyyy-MM-dd'T'HH:mm:ssXXX"
}
