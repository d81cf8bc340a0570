/*
 * Pairs a numeric amount with its AmountUnit as one kotlinx-serializable value.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.AmountUnit
import kotlinx.serialization.Serializable

@Serializable
data class DataJumpExperienceAmount(
    val amount: Double,
    val unit: AmountUnit,
)
