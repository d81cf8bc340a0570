/*
 * Single shared RuntimeException reporting that no unlinked MSISDN could be found among the
 * products.
 */
package co.selrania.base.data.models.customer

object MobileLineProductNotFoundException : RuntimeException(
    "Unable to retrieve an unlinked MSISDN from the products"
)
