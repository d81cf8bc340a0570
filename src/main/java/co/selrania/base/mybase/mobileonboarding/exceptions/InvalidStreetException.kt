package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Invalid street
 */
object InvalidStreetException : AddressException("Invalid street")
