/*
 * A serializable data class holding one bundle's usage figures, with every field nullable and
 * defaulting to null, so missing keys decode to null. Only usedPercentage is numeric.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
public data class GroupBundleVo(
  public val name: String? = null,
  public val remainingUnits: String? = null,
  public val specurl: String? = null,
  public val startUnits: String? = null,
  public val unitType: String? = null,
  public val usedPercentage: Double? = null,
  public val usedUnits: String? = null,
)
