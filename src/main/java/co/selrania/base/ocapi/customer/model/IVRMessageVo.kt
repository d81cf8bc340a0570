/*
 * Serializable payload combining billing info, communication info, interaction type and language,
 * each of them nullable and defaulting to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class IVRMessageVo(
    val billingInfo : BillingInfoVo? = null,
    val communicationInfo : CommunicationInfoVo? = null,
    val interactionType : String? = null,
    val language : String? = null
)
