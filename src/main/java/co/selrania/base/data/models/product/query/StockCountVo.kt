/*
 * Serializable stock count pairing an optional quantity with its unit; either defaults to null
 * when absent.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class StockCountVo(
    val quantity: Long? = null,
    val unit: String? = null
)
