package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Invalid postal code
 */
object InvalidPostalCodeException : AddressException("Invalid postal code")
