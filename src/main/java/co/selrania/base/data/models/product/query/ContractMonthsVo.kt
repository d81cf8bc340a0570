/*
 * Serializable pair of base and baseSoho values; each defaults to null when missing from input.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class ContractMonthsVo(
    val base: BaseVo? = null,
    val baseSoho: BaseSohoVo? = null
)
