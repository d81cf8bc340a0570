package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Invalid value. Accepted format - XX.XX.XX-XXX.XX
 */
object NationalRegistryNumberFormatException : CustomerException(
    "Invalid value. Accepted format - XX.XX.XX-XXX.XX"
)
