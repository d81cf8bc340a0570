package co.selrania.base.data.models.topup

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

/**
 * Data class, representing a top up overview
 * @param eligibleTopupAmounts list of amounts that can be used to top up the balance
 * @param currentCredit current available balance
 * @param creditExpirationTimestamp timestamp at which the balance will expire, if known
 * @param recentTopUps [ReceivedTopUp] items that represent the latest top ups
 * @param hasTopUpHistory bool that represents if there is any top up in the past
 * @param firstTopUpPromoData optional promo data for a first top up
 * */
@Serializable
data class TopUpOverview(
    val eligibleTopupAmounts: List<EligibleTopUpAmount>,
    val currentCredit: Price,
    val creditExpirationTimestamp: Long?,
    val recentTopUps: List<ReceivedTopUp>,
    val hasTopUpHistory: Boolean,
    val firstTopUpPromoData: FirstTopUpPromoData?
)
