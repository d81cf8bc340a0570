/*
 * Carries a nullable free data day start and the notification-consent flag.
 */
package co.selrania.base.freedataday.countdown

internal data class FddCountdownState(
    val freeDataDayStart: Long?,
    val askConsentForNotification: Boolean,
)
