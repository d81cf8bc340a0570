/*
 * Pairs remaining credit with maximum data and calling amounts; no field has a default, so each
 * must be present when deserialized.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
data class RemainingUsageBlock(
  val remainingCredit: Price,
  val maxData: UsageAmount,
  val maxCalling: UsageAmount
)
