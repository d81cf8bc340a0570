/*
 * Describes one last-bill-cycle usage record for kotlinx.serialization, whose product list nests
 * records of the same type, forming a tree.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when a field is absent.
 */
@Serializable
data class LastBillCycleUsageVo(
    val accountnumber: String? = null,
    val identifier: String? = null,
    val identifierType: String? = null,
    val isDataOnlyPlan: Boolean? = null,
    val isProrated: Boolean? = null,
    val product: List<LastBillCycleUsageVo>? = null,
    val specurl: String? = null,
    val totalSIM: Long? = null,
    val usage: UsageVo? = null,
)
