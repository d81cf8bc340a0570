/*
 * Serializable payload for creating a sales order that nests other value types; every field is
 * nullable with a null default, so decoded input may omit any of them.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class CreateSalesOrderRequestVo(
    val chars: CharecteristicsVo? = null,
    val customerId: String? = null,
    val installation: InstallationVo? = null,
    val offers: List<OffersVo>? = null,
    val serviceabilityCheckRequired: Boolean? = null
)
