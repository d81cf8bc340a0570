/*
 * Holds two compile-time day-count thresholds for the usage package, seven and thirty.
 */
package co.selrania.base.usage

object UsageConstants {

    const val BUNDLE_EXPIRATION_DAYSUNTIL_THRESHOLD_DAYS = 7
    const val CREDIT_EXPIRATION_THRESHOLD_DAYS = 30
}
