/*
 * Defines the feedback survey events with their expiry, retry delay and minimum action count, and
 * builds a per-language event name.
 */
package co.selrania.base.core.feedback

private const val TWO_MINUTES_IN_MILLIS = 2L * 60 * 1000

private const val FIVE_MINUTES_IN_MILLIS = 5L * 60 * 1000

private const val TEN_MINUTES_IN_MILLIS = 10L * 60 * 1000

/**
 * The L suffix keeps this in Long: 30 days is 2,592,000,000 ms, above Int.MAX_VALUE, so three
 * months come to 7,776,000,000 ms.
 */
private const val THREE_MONTHS_IN_MILLIS = 30L * 24 * 60 * 60 * 1000 * 3

private const val ONE_MONTH_IN_MILLIS = 30L * 24 * 60 * 60 * 1000

private const val ONE_YEAR_IN_MILLIS = 365L * 24 * 60 * 60 * 1000

enum class FeedbackEvent(
    private val eventName: String,
    val expirationInMillis: Long,
    val retryAfterMillis: Long,
    val minActionToPerformBeforePosting: Int,
) {
    NPS_Q3_2022(
        "nps-q3-2022",
        THREE_MONTHS_IN_MILLIS,
        ONE_MONTH_IN_MILLIS,
        5,
    ),
    CES_Q3_2022(
        "ces-q3-2022",
        ONE_YEAR_IN_MILLIS,
        0,
        0,
    ),
    MY_BUDGET_CONTROL_Q3_2023(
        "my-budget-control-q3-2023",
        0,
        0,
        0
    ),
    PLAY_STORE_RATING_Q2_2024(
        "play-store-rating-Q2-2024",
        0,
        0,
        0
    ),
    ;

    /**
     * Appends the language after a hyphen, e.g. NPS_Q3_2022 with "en" gives nps-q3-2022-en.
     */
    fun getEventName(language: String) = "$eventName-$language"
}
