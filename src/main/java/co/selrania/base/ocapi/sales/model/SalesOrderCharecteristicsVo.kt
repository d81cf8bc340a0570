/*
 * Serializable sales order characteristics holding one optional manual address, null by default.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

@Serializable
data class SalesOrderCharecteristicsVo
constructor(
    val manualAddress: ManualAddressVo? = null
)
