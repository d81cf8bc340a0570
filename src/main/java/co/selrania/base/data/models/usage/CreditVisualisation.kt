/*
 * Serializable UsageVisualisation variant carrying a credit Price and an optional expiration
 * timestamp.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
data class CreditVisualisation(
  val credit: Price,
  val expirationTimestamp: Long?
) : UsageVisualisation()
