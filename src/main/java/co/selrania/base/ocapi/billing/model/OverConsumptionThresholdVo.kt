/*
 * Serializable pair of an optional on/off flag and a numeric threshold; absent JSON keys decode to
 * null.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OverConsumptionThresholdVo(

  @SerialName(value = "isEnabled")
  val isEnabled: Boolean? = null,

  @SerialName(value = "value")
  val value: Double? = null
)
