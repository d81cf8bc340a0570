/*
 * Serializable holder whose only field, a manual address, defaults to null when absent.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class SalesOrderCharecteristicsVo(
    val manualAddress: ManualAddressVo? = null
)
