/*
 * Serializable plan quantity: its kind, optional bounds or exact value, and parsed and raw units.
 */
package co.selrania.base.dataproviders.plan

import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    val type: AmountType,
    val minValue: Int?,
    val maxValue: Int?,
    val exactValue: Int?,
    val unit: AmountUnit?,
    val rawUnit: String? = null
)
