/*
 * Groups the unit-type strings as compile-time constants, each spelled exactly as its text value.
 */
package co.selrania.base.data.models.mobile

object UsagePercentageVoUnitType {
    const val EUR = "EUR"
    const val GB = "GB"
    const val MB = "MB"
    const val MINUTES = "MINUTES"
    const val NUMBER = "NUMBER"
    const val SECONDS = "SECONDS"
}
