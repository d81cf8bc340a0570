package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * No matching address was found.
 */
object NoMatchingAddressFoundException : AddressException("No matching address was found.")
