/*
 * Singleton error stating that a National Registry Number needs 11 digits, formatted
 * XX.XX.XX-XXX.XX.
 */
package co.selrania.base.mybase.mobileonboarding.exceptions

object NationalRegistryNumberLengthException : CustomerException(
    "National Registry Number must contain 11 digits " +
        "with the following structure: XX.XX.XX-XXX.XX"
)
