/*
 * Pairs a product option with its usage items, which may be null; serializable through
 * kotlinx.serialization.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.omapi.Product
import kotlinx.serialization.Serializable

@Serializable
data class UsageOption(
    val option: Product,
    val usage: UsageItems?,
)
