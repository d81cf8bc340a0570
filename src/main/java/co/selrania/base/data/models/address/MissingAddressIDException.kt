/*
 * Singleton AddressException for an address found without an ID; its message mentions box numbers.
 */
package co.selrania.base.data.models.address

object MissingAddressIDException: AddressException(message = "Address found, but address ID is missing, make sure the box number isn't required")
