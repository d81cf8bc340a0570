/*
 * Serializable amount with currency code and unit; none has a default, so decoding requires all
 * three.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class Rate(
    val amount: Double,
    val currencyCode: String,
    val unit: AmountUnit
)
