/*
 * Shared singleton AddressException with a fixed message reporting an invalid municipality.
 */
package co.selrania.base.data.models.address

object InvalidMunicipalityException: AddressException(message = "Invalid municipality")
