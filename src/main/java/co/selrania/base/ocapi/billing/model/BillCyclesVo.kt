/*
 * Serializable wrapper around an optional list of bill cycles, left null when absent.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class BillCyclesVo(
    val billCycles: List<BillCycleVO>? = null,
)
