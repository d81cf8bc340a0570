/*
 * Carries one decoded usage bucket, keeping unit amounts as strings.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

/**
 * Only unitType lacks a default, so input missing it fails to decode.
 */
@Serializable
data class UsageVo(
  val bucketType: String? = null,
  val daysUntil: String? = null,
  val name: String? = null,
  val remainingUnits: String? = null,
  val startUnits: String? = null,
  val unitType: String,
  val unlimited: Boolean? = null,
  val usedPercentage: Double? = null,
  val usedUnits: String? = null,
  val validity: String? = null,
)
