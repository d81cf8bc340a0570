/*
 * Serializable price record carrying only an optional activation fee, null when absent.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class PriceVo(
    val activationFee: Double? = null,
)
