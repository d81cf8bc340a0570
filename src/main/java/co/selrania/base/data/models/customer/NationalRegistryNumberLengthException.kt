/*
 * Single shared CustomerException for length errors: the groups 2+2+2+3+2 add up to the required
 * 11 digits.
 */
package co.selrania.base.data.models.customer

object NationalRegistryNumberLengthException : CustomerException(
    "National Registry Number must contain 11 digits with the following structure: XX.XX.XX-XXX.XX"
)
