/*
 * Serializable contract terms whose three fields are all optional: absent fields decode to null,
 * and duration and end date stay unparsed strings.
 */
package co.selrania.base.ocapi.product.model

import co.selrania.base.data.models.product.PriceVo

import kotlinx.serialization.Serializable

@Serializable
data class ContractVo(
    val duration: String? = null,
    val obligationEndDate: String? = null,
    val price: PriceVo? = null
)
