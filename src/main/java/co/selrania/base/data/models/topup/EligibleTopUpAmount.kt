/*
 * Turns a TopupAmount into a serializable top-up option made of a one-time Price, an optional main
 * TopUpBonus and a list of bonuses. The second factory also applies first top-up promotion data.
 * When the promotion applies, a GB main bonus and the first GB bonus in the list get the
 * promotion's dataVolume as promoAmount. If rawDataVolume is negative, those same bonuses also
 * have their amounts shifted by it.
 */
package co.selrania.base.data.models.topup

import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.UsageAmount
import kotlinx.serialization.Serializable

@Serializable
data class EligibleTopUpAmount(
    val amount: Price,
    val bonusAmountMain: TopUpBonus?,
    val bonusAmounts: List<TopUpBonus>,
) {
    companion object {
        fun from(topupAmount: TopupAmount): EligibleTopUpAmount {
            // The !! throws if Price.from returns null. This factory differs from the
            // promotion-aware one in the final boolean argument.
            val price = Price.from(topupAmount.price.toDouble(), topupAmount.currency, PriceType.OneTime, true)!!
            val bonusMain = topupAmount.bonusAmountMain?.let { TopUpBonus(it) }
            return EligibleTopUpAmount(price, bonusMain, topupAmount.bonusAmounts)
        }

        fun from(amount: TopupAmount, firstTopupPromoData: FirstTopUpPromoData?): EligibleTopUpAmount {
            // Null promo data makes this false. The price counts at the minimum itself: with
            // minTopUpAmount 10, a price of 10 qualifies.
            val isTopUpPromoApplicable = firstTopupPromoData?.isEligible == true && amount.price >= firstTopupPromoData.minTopUpAmount
            // A negative rawDataVolume selects the branch that also lowers bonus amounts.
            val shouldReduceBonuses = isTopUpPromoApplicable && firstTopupPromoData != null && firstTopupPromoData.rawDataVolume < 0
            val price = Price.from(amount.price.toDouble(), amount.currency, PriceType.OneTime, false)!!

            var bonusMain: TopUpBonus? = null
            var bonusAmounts = listOf<TopUpBonus>()

            if (!isTopUpPromoApplicable) {
                bonusMain = amount.bonusAmountMain?.let {
                    TopUpBonus(it)
                }
                bonusAmounts = amount.bonusAmounts
            } else if (shouldReduceBonuses) {
                // Promo data is non-null here because isTopUpPromoApplicable requires it. Labels
                // use dataVolume, while the amount changes below use rawDataVolume.
                val promoAmount = UsageAmount(firstTopupPromoData!!.dataVolume, AmountUnit.GB)
                val mainIsDataUsage = amount.bonusAmountMain?.unit == AmountUnit.GB
                // This flag limits the list change to its first GB entry. The main bonus does not
                // set it.
                var gbAdjusted = false

                bonusMain = if (mainIsDataUsage) {
                    // Adjust bonus amount
                    val adjustedBonus = amount.bonusAmountMain?.let {
                        // With a 5 GB main bonus and rawDataVolume -2, the bonus becomes 3 GB.
                        it.copy(amount = it.amount + firstTopupPromoData.rawDataVolume)
                    }
                    adjustedBonus?.let {
                        TopUpBonus(it, promoAmount = promoAmount)
                    }
                } else {
                    amount.bonusAmountMain?.let {
                        TopUpBonus(it)
                    }
                }

                // The map sets the flag as it goes, so list order decides which GB entry gets
                // changed.
                bonusAmounts = amount.bonusAmounts.map {
                    var filtered = it

                    // Adjust the amount of the first GB bonus only
                    if (it.amount.unit == AmountUnit.GB && !gbAdjusted) {
                        filtered = filtered.copy(
                            amount = filtered.amount.copy(
                                amount = filtered.amount.amount + firstTopupPromoData.rawDataVolume
                            ),
                            promoAmount = promoAmount
                        )
                        gbAdjusted = true
                    }
                    filtered
                }
            } else {
                // With a non-negative raw volume, amounts stay as they are and only promoAmount is
                // attached.
                val promoAmount = UsageAmount(firstTopupPromoData!!.dataVolume, AmountUnit.GB)
                var gbAdjusted = false
                bonusMain = amount.bonusAmountMain?.let {
                    if (it.unit == AmountUnit.GB) {
                        TopUpBonus(it, promoAmount = promoAmount)
                    } else {
                        TopUpBonus(it)
                    }
                }
                bonusAmounts = amount.bonusAmounts.map {
                    if (it.amount.unit == AmountUnit.GB && !gbAdjusted) {
                        val bonus = it.copy(promoAmount = promoAmount)
                        gbAdjusted = true
                        bonus
                    } else {
                        it
                    }
                }
            }

            // bonusMain stays null whenever the source has no main bonus.
            return EligibleTopUpAmount(price, bonusMain, bonusAmounts)
        }
    }
}
