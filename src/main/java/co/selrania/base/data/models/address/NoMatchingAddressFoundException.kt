/*
 * Shared singleton AddressException whose fixed message says no matching address was found.
 */
package co.selrania.base.data.models.address

object NoMatchingAddressFoundException: AddressException(message = "No matching address was found.")
