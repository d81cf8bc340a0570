/*
 * Shared singleton AddressException with a fixed message reporting an invalid postal code.
 */
package co.selrania.base.data.models.address

object InvalidPostalCodeException: AddressException(message = "Invalid postal code")
