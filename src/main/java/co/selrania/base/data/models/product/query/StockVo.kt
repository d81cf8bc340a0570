/*
 * Keeps a product's StockDetailsVo entries in three named lists, each null when absent from
 * decoded input.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class StockVo(
    val base: List<StockDetailsVo>? = null,
    val baseSoho: List<StockDetailsVo>? = null,
    val productId: String? = null,
    val telenet: List<StockDetailsVo>? = null
)
