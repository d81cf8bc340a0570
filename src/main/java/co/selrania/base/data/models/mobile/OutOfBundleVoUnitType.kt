/*
 * Defines six unit names as compile-time string constants, each equal to its own identifier.
 */
package co.selrania.base.data.models.mobile

object OutOfBundleVoUnitType {
    const val MINUTES = "MINUTES"
    const val EUR = "EUR"
    const val NUMBER = "NUMBER"
    const val GB = "GB"
    const val MB = "MB"
    const val SECONDS = "SECONDS"
}
