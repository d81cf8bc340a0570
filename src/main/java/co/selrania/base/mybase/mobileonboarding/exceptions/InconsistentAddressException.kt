package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Invalid or inconsistent address
 */
object InconsistentAddressException : AddressException("Invalid or inconsistent address")
