/*
 * Holds discount details for kotlinx.serialization; each field defaults to null, so absent JSON
 * keys decode as null instead of failing.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The eligibility date and collection status stay unparsed strings.
 */
@Serializable
data class DiscountDetailsVo(
    @SerialName("availableDiscounts")
    val availableDiscounts: AvailableDiscountsVo? = null,
    @SerialName("collectionStatus")
    val collectionStatus: String? = null,
    @SerialName("startDateOfEligibility")
    val startDateOfEligibility: String? = null,
    @SerialName("usedDiscounts")
    val usedDiscounts: List<UsedDiscountsVo>? = null
)
