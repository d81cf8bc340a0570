/*
 * Builds a display model for one mobile onboarding plan from a catalogue Product, resolving its
 * localized name, its VAT-inclusive sales price and an optional promotional discount. The
 * companion factory reads the product's price type first because the price conversion needs it,
 * then derives any discount from the original price amount. A missing price type or original price
 * throws IllegalStateException, while a null promo or an unchanged amount just leaves the discount
 * null.
 */
package co.selrania.base.data.models.sales

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.product.omapi.isBusiness
import co.selrania.base.data.models.promo.MobileOnboardingPlanPromo
import co.selrania.base.data.models.safeToDouble

data class MobileOnboardingEligiblePlanInfo(
    val id: String,
    val name: String,
    val type: PlanType? = null,
    val price: PlanPrice,
    val characteristics: List<EligiblePlanCharacteristic>,
) {
    data class PlanPrice(val price: Price, val discount: Discount? = null, val exclVat: Boolean) {
        /**
         * Holds the reduced price and its localized labels; the factory below fills promoLabels
         * with at most one entry.
         */
        data class Discount(val price: Price, val promoLabels: List<String>? = null, val durationLabel: String? = null,)
    }

    companion object {
        fun from(
            product: Product,
            language: Language,
            planType: PlanType,
            eligiblePlanCharacteristics: List<EligiblePlanCharacteristic>,
            promo: MobileOnboardingPlanPromo.PricePromo?,
        ): MobileOnboardingEligiblePlanInfo {
            val localizedContent = product.localizedcontent.forLanguage(language)
            // Falls back to the raw product id when no content exists for the requested language.
            val name = localizedContent?.name ?: product.productid
            val type =
                checkNotNull(product.priceType?.let { PriceType.from(it) }) { "Price type can't be null" }
            val price = checkNotNull(
                product.characteristics?.let { characteristics ->
                    Price.from(
                        characteristics.salespricevatincl?.value?.safeToDouble(),
                        characteristics.salespricevatincl?.unit,
                        type
                    )
                }
            ) { "Plan (original) price can't be null" }

            return MobileOnboardingEligiblePlanInfo(
                id = product.productid,
                name = name,
                type = planType,
                price = PlanPrice(
                    price = price,
                    discount = if (promo != null) {
                        // The promo computes the reduced amount from the original amount, and the
                        // result is always tagged Recurrent whatever the original price type was.
                        val discountedPricePerMonth = promo.calculatePromoValue(price.amount)
                        val discountedPrice = Price.from(
                            amount = discountedPricePerMonth,
                            currencyCode = price.currencyCode,
                            type = PriceType.Recurrent
                        )
                        // A promo that leaves the amount unchanged, or a conversion that yields no
                        // price, produces no discount.
                        if (discountedPrice != null && discountedPrice.amount != price.amount) {
                            PlanPrice.Discount(
                                price = discountedPrice,
                                promoLabels = promo.promoLabel?.getMessage(language)?.let { listOf(it) },
                                durationLabel = promo.durationLabel?.getMessage(language)
                            )
                        } else null
                    } else null,
                    exclVat = product.isBusiness()
                ),
                characteristics = eligiblePlanCharacteristics
            )
        }
    }
}
