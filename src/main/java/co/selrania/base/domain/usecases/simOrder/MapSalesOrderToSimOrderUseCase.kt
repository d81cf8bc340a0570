/*
 * Turns a sales order into a SimOrder for the onboarding flow. It picks the line-acquisition order
 * item and loads that item's plan product config by its spec URL. From these it builds the plan's
 * name, recurrent price, optional discount and characteristics. The product config repository is
 * called once for the plan and once more for each discount that has a spec URL, while the plan
 * repository supplies promo data that may be missing.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.recurrentDiscountedPrice
import co.selrania.base.data.models.migration.recurrentTotalPrice
import co.selrania.base.data.models.orNullIfEmpty
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.product.omapi.isBusiness
import co.selrania.base.data.models.promo.getEligiblePromo
import co.selrania.base.data.models.safeToDoubleOrNull
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.data.models.sales.SalesOrderVo
import co.selrania.base.data.models.sales.SimOrder
import co.selrania.base.data.repositories.PlanRepository
import co.selrania.base.data.repositories.ProductConfigRepository
import co.selrania.base.domain.usecases.product.MapProductToCharacteristicsUseCase
import co.selrania.base.domain.usecases.sales.findLineAcquisitionOrderItem
import co.selrania.base.util.MyBaseLogger

class MapSalesOrderToSimOrderUseCase(
    private val language: Language,
    private val productConfigRepository: ProductConfigRepository,
    private val mapProductToCharacteristicsUseCase: MapProductToCharacteristicsUseCase,
    private val planRepository: PlanRepository,
    private val logger: MyBaseLogger
) {

    /**
     * Each check below throws IllegalStateException with its message when a required value is null
     * or blank, so a caller never gets a partial SimOrder. The annotation declares this for Java
     * callers.
     */
    @Throws(IllegalStateException::class)
    suspend fun execute(
        isESim: Boolean,
        isPortIn: Boolean,
        order: SalesOrderVo,
        characteristicTypes: List<DetailType>? = null
    ): SimOrder {
        val orderId = order.id
        check(!orderId.isNullOrBlank()) { "Sales order id can't be null or blank" }
        // isPortIn is passed to findLineAcquisitionOrderItem, which chooses the order item whose
        // id, spec URL and number are used from here on.
        val orderItem = order.findLineAcquisitionOrderItem(isPortIn)
        val orderItemId = orderItem.id
        check(!orderItemId.isNullOrBlank()) { "Order item id can't be null or blank" }
        val planSpecUrl = orderItem.specurl
        check(!planSpecUrl.isNullOrBlank()) { "Plan spec url can't be null or blank" }

        val planProduct = productConfigRepository.getProductConfig(planSpecUrl)
        val planInfo = planProduct.localizedcontent.forLanguage(language)
        // Falls back to the order item's own name when the product config has no content for the
        // current language.
        val planName = planInfo?.name ?: orderItem.name
        check(!planName.isNullOrBlank()) { "Plan name can't be null or blank" }

        // Business plans read a different recurrent price from the order item and mark the final
        // price as excluding VAT.
        val isB2b = planProduct.isBusiness()
        // The price string must parse to a Double. A missing price and an unparsable one both end
        // in IllegalStateException.
        val originalPlanPrice = checkNotNull(orderItem.prices?.recurrentTotalPrice(isB2b)?.let {
            Price.from(
                amount = checkNotNull(it.safeToDoubleOrNull()) { "Price $it couldn't be converted from String to Double" },
                currencyCode = orderItem.prices!!.currency,
                type = PriceType.Recurrent,
            )
        }) { "Plan (original) price can't be null" }

        // Unlike the original price, a missing discounted price is not an error here, and the
        // parse result is passed to Price.from as it is.
        val discountedPlanPrice =
            orderItem.prices?.recurrentDiscountedPrice(isB2b)?.let { discountedPrice ->
                Price.from(
                    amount = discountedPrice.safeToDoubleOrNull(),
                    currencyCode = orderItem.prices!!.currency,
                    type = PriceType.Recurrent,
                )
            }

        // Discount names are looked up only when a discounted price exists. Items with a null or
        // blank spec URL are skipped, as are items whose config has no name in the current
        // language.
        val discountsInfo = if (discountedPlanPrice != null) {
            orderItem.discountItems?.discounts?.mapNotNull { orderItemDiscount ->
                val discountName = orderItemDiscount.specurl?.takeIf { it.isNotBlank() }?.let {
                    productConfigRepository.getProductConfig(it).localizedcontent.forLanguage(
                        language
                    )
                }?.name
                discountName
            }?.orNullIfEmpty()
        } else null

        // Any failure reading or parsing promos is logged and swallowed, which leaves
        // eligiblePromo null. The order still maps, just without a duration label or promo data.
        val eligiblePromo = try {
            planRepository.mobileOnboardingPromos.getEligiblePromo(planProduct.productid)
        } catch (ex: Exception) {
            logger.e("Mobile onboarding plan promo couldn't be fetched or parsed - $ex")
            null
        }

        // A discount is kept only when it differs from the original under Price's equals. For
        // example, original 20.0 and discounted 15.0 give a Discount, while 20.0 and 20.0 give
        // none.
        val discount = if (discountedPlanPrice != null
            && originalPlanPrice != discountedPlanPrice
        ) MobileOnboardingEligiblePlanInfo.PlanPrice.Discount(
            price = discountedPlanPrice,
            promoLabels = discountsInfo,
            durationLabel = eligiblePromo?.price?.durationLabel?.getMessage(language),
        ) else null

        val planPrice = MobileOnboardingEligiblePlanInfo.PlanPrice(
            price = originalPlanPrice,
            discount = discount,
            exclVat = isB2b
        )

        val characteristics = mapProductToCharacteristicsUseCase.execute(
            planProduct,
            characteristicTypes,
            eligiblePromo?.data
        )

        // hasContractSummary is always set to true here, whatever the order contains.
        return SimOrder(
            orderId = orderId,
            newLineOrderItemId = orderItemId,
            newLineMsisdn = orderItem.productIdentifier,
            isESim = isESim,
            hasContractSummary = true,
            planInfo = MobileOnboardingEligiblePlanInfo(
                id = planProduct.productid,
                name = planName,
                price = planPrice,
                characteristics = characteristics
            ),
            order = order
        )
    }
}
