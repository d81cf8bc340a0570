/*
 * Plain string constants for unit kinds, usable against UsageVo's unitType string.
 */
package co.selrania.base.data.models.mobile

object UsageVoUnitType {
  const val GB = "GB"
  const val MB = "MB"
  const val MINUTES = "MINUTES"
  const val SECONDS = "SECONDS"
  const val EUR = "EUR"
  const val NUMBER = "NUMBER"
}
