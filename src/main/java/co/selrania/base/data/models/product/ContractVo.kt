/*
 * Serializable contract record; every field is nullable and defaults to null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class ContractVo(
    val duration: String? = null,
    val obligationEndDate: String? = null,
    val price: PriceVo? = null
)
