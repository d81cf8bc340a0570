/*
 * String constants for unit kinds, each valued as its own name. They are plain strings, so nothing
 * limits a field to these values.
 */
package co.selrania.base.ocapi.billing.model

public object GroupBundleVoUnitType {
  public const val EUR: String = "EUR"

  public const val GB: String = "GB"

  public const val MB: String = "MB"

  public const val MINUTES: String = "MINUTES"

  public const val NUMBER: String = "NUMBER"

  public const val SECONDS: String = "SECONDS"
}
