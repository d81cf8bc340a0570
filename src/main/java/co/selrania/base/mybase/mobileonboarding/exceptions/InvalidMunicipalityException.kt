package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Invalid municipality
 */
object InvalidMunicipalityException : AddressException("Invalid municipality")
