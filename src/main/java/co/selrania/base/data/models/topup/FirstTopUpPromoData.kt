/*
 * Serializable holder of first top-up promo eligibility, data volumes and minimum amount.
 */
package co.selrania.base.data.models.topup

import kotlinx.serialization.Serializable

@Serializable
data class FirstTopUpPromoData(
    val isEligible: Boolean,
    val dataVolume: Double,
    val rawDataVolume: Double,
    val minTopUpAmount: Double
)
