/*
 * Serializable amount and currency, both strings, each null when absent.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductPriceInfoVo(
    val amount: String? = null,
    val currency: String? = null,
)
