/*
 * Sealed unchecked base for address errors; subclasses supply the message.
 */
package co.selrania.base.data.models.address

sealed class AddressException(message: String): RuntimeException(message)
