package co.selrania.base.mybase.topup

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all four are present in the input.
 */
@Serializable
data class FirstTopUpPromoData(
    /** Whether the user is eligible for the promotion. */
    val isEligible: Boolean,

    /** The data volume of the promotion.
     * @see rawDataVolume for the raw number
     */
    val dataVolume: Double,

    /** The raw data volume of the promotion.
     * @see dataVolume
     */
    val rawDataVolume: Double,

    /** The minimum top-up amount for the promotion to apply. */
    val minTopUpAmount: Double
)
