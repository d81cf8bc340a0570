/*
 * Serializable amount: an AmountType with optional minimum, maximum and exact values, a unit and a
 * raw unit label.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    val type: AmountType,
    val minValue: Int?,
    val maxValue: Int?,
    val exactValue: Int?,
    val unit: AmountUnit?,
    val rawUnit: String? = null,
)
