/*
 * Shared singleton AddressException with a fixed message reporting an invalid street.
 */
package co.selrania.base.data.models.address

object InvalidStreetException: AddressException(message = "Invalid street")
