/*
 * Serializable holder for a list of eligible top-up amounts.
 */
package co.selrania.base.dataproviders.topup


import co.selrania.base.data.models.topup.EligibleTopUpAmount
import kotlinx.serialization.Serializable

@Serializable
data class EligibleTopUpsData(val eligibleTopupAmounts: List<EligibleTopUpAmount>)
