/*
 * Single shared CustomerException whose message reports a failed National Registry Number
 * checksum.
 */
package co.selrania.base.data.models.customer

object InvalidNationalRegistryNumberException : CustomerException(
    "National Registry Number is not valid - checksum failed"
)
