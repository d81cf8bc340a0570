/*
 * Serializable usage snapshot holding remaining and total amounts that share one AmountUnit field,
 * plus an integer percentageLeft.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.AmountUnit
import kotlinx.serialization.Serializable

@Serializable
data class DataJumpUsage(
    val remaining: Double,
    val total: Double,
    val percentageLeft: Int,
    val unit: AmountUnit
)
