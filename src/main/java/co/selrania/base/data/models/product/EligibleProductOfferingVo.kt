/*
 * Models a serializable product offering as a tree: the downgrade, upgrade, eligible and option
 * lists each hold more offerings of this same type, nested to any depth.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding with kotlinx.serialization still succeeds when any
 * key is absent, leaving that property null.
 */
@Serializable
data class EligibleProductOfferingVo(
    val downgradeOffers: List<EligibleProductOfferingVo>? = null,
    val eligibleOffers: List<EligibleProductOfferingVo>? = null,
    val id: String? = null,
    val isIncluded: Boolean? = null,
    val label: String? = null,
    val optionProducts: List<EligibleProductOfferingVo>? = null,
    val price: ProductPriceInfoVo? = null,
    val specurl: String? = null,
    val type: String? = null,
    val upgradeOffers: List<EligibleProductOfferingVo>? = null
)
