/*
 * Holds three serializable lists of plan ID strings, one each for postpaid, prepaid and business.
 */
package co.selrania.base.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class MobileOnboardingEligiblePlanIds(
    val postpaid: List<String>,
    val prepaid: List<String>,
    val business: List<String>
)
