/*
 * String constants to compare against CreditUsageVo.unitType, which stays a plain String rather
 * than an enum.
 */
package co.selrania.base.data.models.mobile

object CreditUsageVoUnitType {
    const val EUR = "EUR"
    const val GB = "GB"
    const val MB = "MB"
    const val MINUTES = "MINUTES"
    const val NUMBER = "NUMBER"
    const val SECONDS = "SECONDS"
}
