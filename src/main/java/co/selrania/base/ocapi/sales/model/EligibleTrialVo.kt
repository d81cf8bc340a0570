/*
 * Serializable data class with optional flags, coupon, offering, order identifiers and a list of
 * trial offers.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx deserialization accepts input that omits any of
 * these keys.
 */
@Serializable
data class EligibleTrialVo(
    val childOfferPresent: Boolean? = null,
    val couponCode: String? = null,
    val offeringId: String? = null,
    val orderItemId: String? = null,
    val salesOrderId: String?  = null,
    val trialOffers: List<TrialOfferVo>? = null
)
