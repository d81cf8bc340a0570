package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * National Registry Number is not valid - checksum failed
 */
object InvalidNationalRegistryNumberException : CustomerException("National Registry Number is not valid - checksum failed")
