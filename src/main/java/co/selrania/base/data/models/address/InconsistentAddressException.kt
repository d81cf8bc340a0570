/*
 * Shared singleton AddressException with a fixed message for invalid or inconsistent addresses.
 */
package co.selrania.base.data.models.address

object InconsistentAddressException: AddressException(message = "Invalid or inconsistent address")
