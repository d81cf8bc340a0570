package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.omapi.Rate
import kotlinx.serialization.Serializable

/**
 * type and weight have no defaults, so input missing either fails to decode; rate may be absent.
 */
@Serializable
data class ProductDetail(
    val title: String?,
    val minValue: String?,
    val value: String?,
    val maxValue: String?,
    val unit: String?,
    val type: DetailType,
    val rate: Rate? = null,
    val weight: Int,
)
