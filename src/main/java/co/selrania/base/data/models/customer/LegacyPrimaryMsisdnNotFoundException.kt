/*
 * Single shared RuntimeException whose message reports that no legacy primary msisdn was found.
 */
package co.selrania.base.data.models.customer

object LegacyPrimaryMsisdnNotFoundException : RuntimeException(
    "No legacy primary msisdn found."
)
