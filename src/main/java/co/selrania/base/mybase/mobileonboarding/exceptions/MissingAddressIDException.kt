package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Address found, but address ID is missing, make sure the box number isn't required
 */
object MissingAddressIDException : AddressException(
    "Address found, but address ID is missing, make sure the box number isn't required"
)
