/*
 * Serializable pair of optional contract fields, each left null when missing from decoded input.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class ContractSummaryVo(
    val required: Boolean? = null,
    val uuid: String? = null
)
