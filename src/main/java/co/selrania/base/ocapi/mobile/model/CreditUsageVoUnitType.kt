package co.selrania.base.ocapi.mobile.model

/**
 * Possible values for the unit type of a credit usage.
 */
object CreditUsageVoUnitType {

    /**
     * These are plain strings, so unitType may still hold values not listed here.
     */
    const val GB = "GB"
    const val MB = "MB"
    const val SECONDS = "SECONDS"
    const val MINUTES = "MINUTES"
    const val NUMBER = "NUMBER"
    const val EUR = "EUR"
}
