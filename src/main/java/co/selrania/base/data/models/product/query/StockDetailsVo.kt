/*
 * Serializable stock entry; null defaults let decoding accept input lacking any key.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class StockDetailsVo(
    val earliestDeliveryDate: String? = null,
    val organizationCode: String? = null,
    val stockCount: StockCountVo? = null
)
