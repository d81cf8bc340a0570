/*
 * Serializable offer and bundle lists plus an agreement name and phone number range id, all
 * defaulting to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class MsaDetailsVo (
    val eligibleOffers: List<OfferingVo>? = null,

    val groupBundles: List<OfferingVo>? = null,

    val masterAgreementName: String? = null,

    val phoneNumberRangeId: String? = null
)
