/*
 * Holds polling timings in milliseconds and an error-count limit.
 */
package co.selrania.base.data.models.onfido

object OnfidoConstants {
    const val POLL_DELAY_MS = 2000L
    /**
     * 180000 ms is three minutes.
     */
    const val POLL_PERIOD_MS = 180000L
    const val POLL_MAX_ERROR_COUNT = 3
}
