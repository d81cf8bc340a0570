/*
 * String constants for unit names, each value identical to its constant's name.
 */
package co.selrania.base.ocapi.mobile.model

object OutOfBundleVoUnitType {
    const val EUR = "EUR"
    const val GB = "GB"
    const val MB = "MB"
    const val MINUTES = "MINUTES"
    const val NUMBER = "NUMBER"
    const val SECONDS = "SECONDS"
}
