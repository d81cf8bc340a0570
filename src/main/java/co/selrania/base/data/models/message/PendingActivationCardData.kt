/*
 * Serializable CardData payload holding msisdn and SIM type, where the SIM number and contract
 * type may be null.
 */
package co.selrania.base.data.models.message

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.SimType
import kotlinx.serialization.Serializable

@Serializable
data class PendingActivationCardData(
    val msisdn: String,
    val simNumber: String?,
    val simType: SimType,
    val contractType: ContractType?,
) : CardData()
