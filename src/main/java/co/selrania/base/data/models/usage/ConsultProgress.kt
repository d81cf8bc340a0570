/*
 * Serializable snapshot of usage against a start amount and an extra allowance, with used,
 * remaining and percentage values.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as 0.0 because every field has a default.
 */
@Serializable
data class ConsultProgress(
  val extra: Quantity = 0.0,
  val extraRemaining: Quantity = 0.0,
  val extraUsed: Quantity = 0.0,
  val percentage: Double = 0.0,
  val remaining: Quantity = 0.0,
  val start: Quantity = 0.0,
  val totalPercentage: Double = 0.0,
  val used: Double = 0.0,
)
