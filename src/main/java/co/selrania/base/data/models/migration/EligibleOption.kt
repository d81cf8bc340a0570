/*
 * Builds EligibleOption values either from a catalog Product with optional price and contract
 * data, or from an order item paired with its Product. Both paths take the name from the product's
 * localized content for the given language and pass the chosen price strings to
 * createEligibleOptionPrice. That function picks recurring or one-time figures, computes a
 * discount percentage, and returns null when there is no usable total. The catalog path then falls
 * back to a positive activation fee as a one-time price.
 */
package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable
import co.selrania.base.data.models.migration.EligibleOptionStatus.Active
import co.selrania.base.data.models.migration.EligibleOptionStatus.Inactive
import co.selrania.base.data.models.migration.EligibleOptionStatus.ToActivate
import co.selrania.base.data.models.migration.EligibleOptionStatus.ToDeactivate
import co.selrania.base.data.models.product.ContractVo
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.PriceVo
import co.selrania.base.data.models.product.ProductPriceInfoVo
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.sales.OrderItemVo
import co.selrania.base.data.models.round
import co.selrania.base.data.models.safeToDouble
import kotlin.math.roundToInt

@Serializable
data class EligibleOption(
    val id: String,
    val name: String,
    val status: EligibleOptionStatus,
    val price: EligibleOptionPrice?,
    internal val weight: Long,
    val hasPendingChanges: Boolean,
    internal val contract: Contract? = null
)

private const val PRICE_TYPE_ONETIME = "Non Recurrent Charge"
private const val PRICE_TYPE_RECURRING = "Recurrent Charge"

/**
 * True only for the two in-flight states; the order-based factory uses it to set
 * hasPendingChanges.
 */
fun EligibleOptionStatus.isChanging() = this == ToActivate || this == ToDeactivate

/**
 * For each price figure, showPriceExclVat picks the tax-excluded or tax-included set, and
 * priceVo's plain figure is used when that one is null. Currency has no plain fallback, so it ends
 * up as "EUR" when the chosen set has none. The name falls back to labelkey.
 */
fun EligibleOption.Companion.from(
    product: Product,
    language: String,
    selected: Boolean = false,
    productPriceVo: ProductPriceInfoVo? = null,
    priceVo: PriceVo? = null,
    contractVo: ContractVo? = null,
    status: String? = null,
    showPriceExclVat: Boolean
) = EligibleOption(
    id = product.productid,
    name = product.localizedcontent.forLanguage(language)?.name ?: product.labelkey,
    status = if (selected) Active else Inactive,
    price = createEligibleOptionPrice(
        product.priceType,
        productPriceVo,
        recurrentTotal = (if(showPriceExclVat) priceVo?.taxExclPrices?.recurrentTotal else priceVo?.taxInclPrices?.recurrentTotal) ?: priceVo?.recurrentTotal,
        recurrentDiscounted = (if(showPriceExclVat) priceVo?.taxExclPrices?.recurrentDiscounted else priceVo?.taxInclPrices?.recurrentDiscounted) ?: priceVo?.recurrentDiscounted,
        oneTimeDiscounted = (if(showPriceExclVat) priceVo?.taxExclPrices?.oneTimeDiscounted else priceVo?.taxInclPrices?.oneTimeDiscounted) ?: priceVo?.oneTimeDiscounted,
        oneTimeTotal = (if(showPriceExclVat) priceVo?.taxExclPrices?.oneTimeTotal else priceVo?.taxInclPrices?.oneTimeTotal) ?: priceVo?.oneTimeTotal,
        currency = if(showPriceExclVat) priceVo?.taxExclPrices?.currency else priceVo?.taxInclPrices?.currency
    ) ?: product.characteristics?.prices?.activationFee?.let {
        // A fee of zero or below gives no price at all rather than a zero-amount option.
        if (it > 0) {
            EligibleOptionPrice(
                amount = it,
                currencyCode = product.characteristics?.salespricevatincl?.unit ?: "EUR",
                type = PriceType.OneTime,
            )
        } else {
            null
        }
    },
    hasPendingChanges = if (status != null) {
        // Case-insensitive: "pending" gives true and "Active" gives false. A null status always
        // gives false.
        listOf(
            "ACTIVE",
            "SUSPENDED",
            "DISCONNECTED",
            "DEACTIVATED",
            "COMPLETED"
        ).none { it.equals(status, ignoreCase = true) }
    } else false,
    weight = product.weight ?: 0L,
    contract = Contract.from(contractVo)
)

fun EligibleOption.Companion.from(
    order: OrderItemVo,
    language: String,
    product: Product,
    showExclVat: Boolean
): EligibleOption? {
    // Statuses are compared ignoring case. "ADDED" is already active, while "ADD" and "DISCONNECT"
    // are still in flight. Any other value, including null, maps to Inactive.
    val status = when {
        order.status.equals("ADDED", true) -> Active
        order.status.equals("ADD", true) -> ToActivate
        order.status.equals("DISCONNECT", true) -> ToDeactivate
        else -> Inactive
    }
    val prices = if(showExclVat) order.prices?.taxExclPrices else order.prices?.taxInclPrices
    // Yields null when neither a localized name nor an order name exists. In this path weight is
    // always 0 and contract is left at its null default.
    return (product.localizedcontent.forLanguage(language)?.name ?: order.name)?.let {
        EligibleOption(
            id = product.productid,
            name = it,
            status = status,
            price = createEligibleOptionPrice(
                product.priceType,
                recurrentTotal = prices?.recurrentTotal,
                recurrentDiscounted = prices?.recurrentDiscounted,
                oneTimeDiscounted = prices?.oneTimeDiscounted,
                oneTimeTotal = prices?.oneTimeTotal,
                currency = prices?.currency
            ),
            weight = 0L,
            hasPendingChanges = status.isChanging(),
        )
    }
}

private fun createEligibleOptionPrice(
    priceType: String?,
    productPriceVo: ProductPriceInfoVo? = null,
    recurrentTotal: String? = null,
    recurrentDiscounted: String? = null,
    oneTimeDiscounted: String? = null,
    oneTimeTotal: String? = null,
    currency: String? = null
): EligibleOptionPrice? {
    // The known price type labels are matched first, ignoring case. Otherwise, any recurring
    // figure wins over one-time figures. With nothing at all, the type defaults to Recurrent.
    val type = with(priceType) {
        when {
            equals(PRICE_TYPE_RECURRING, true) -> PriceType.Recurrent
            equals(PRICE_TYPE_ONETIME, true) -> PriceType.OneTime
            recurrentTotal != null || recurrentDiscounted != null -> PriceType.Recurrent
            oneTimeTotal != null || oneTimeDiscounted != null -> PriceType.OneTime
            else -> PriceType.Recurrent
        }
    }

    val total = if (type == PriceType.Recurrent) recurrentTotal else oneTimeTotal
    val discounted = if (type == PriceType.Recurrent) recurrentDiscounted else oneTimeDiscounted

    // productPriceVo's amount is used only when the total for the chosen type is null.
    val totalDouble = (total ?: productPriceVo?.amount)?.safeToDouble()
    // A discounted value equal to the total is dropped, so no 0% discount is reported.
    val discountedDouble = discounted?.safeToDouble()?.takeUnless { it == totalDouble }
    // Example: total 20.0 and discounted 15.0 give 100 * 5 / 20 = 25. The check that the total is
    // above 0 prevents dividing by zero.
    val percentage = if (totalDouble != null && discountedDouble != null && totalDouble > 0) {
        (100 * (totalDouble - discountedDouble) / totalDouble).roundToInt()
    } else {
        null
    }
    // A null or 0.0 total yields null, which in the catalog factory triggers the activation-fee
    // fallback. Both amounts pass through round(2).
    return totalDouble?.takeUnless { it == 0.0 }?.let {
        EligibleOptionPrice(
            amount = it.round(2),
            amountDiscounted = discountedDouble?.round(2),
            discountPercentage = percentage,
            currencyCode = currency ?: "EUR",
            type = type
        )
    }
}
