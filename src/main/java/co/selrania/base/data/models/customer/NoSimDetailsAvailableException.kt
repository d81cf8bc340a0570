/*
 * Single shared IllegalStateException reporting that SIM card details are unavailable for legacy
 * users.
 */
package co.selrania.base.data.models.customer

object NoSimDetailsAvailableException : IllegalStateException(
    "Sim card details are not available for Legacy users"
)
