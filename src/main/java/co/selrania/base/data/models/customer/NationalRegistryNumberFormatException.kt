/*
 * Single shared CustomerException whose message gives the accepted XX.XX.XX-XXX.XX format.
 */
package co.selrania.base.data.models.customer

object NationalRegistryNumberFormatException : CustomerException(
    "Invalid value. Accepted format - XX.XX.XX-XXX.XX"
)
