package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.orNullIfZero
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.safeToDoubleOrNull
import co.selrania.base.data.models.sales.PriceVo

/**
 * newPlan stays null and the lists stay empty unless the order supplies them.
 */
data class OrderOverview(
    val id: String,
    val currentPlan: OrderOverviewEntry,
    val newPlan: OrderOverviewEntry? = null,
    val options: List<EligibleOption> = emptyList(),
    val isAlreadyOnNewPlan: Boolean,
    val oneTimePrice: Price?,
    val monthlyPrice: Price?,
    val productsWithTerminationFee: List<String> = emptyList(),
    val hasContractSummary: Boolean
) : CreateOrderResult()

/**
 * Get the one time discounted price
 *
 * @param [exclVat] whether to get the value including or excluding VAT
 * @return [String?] the one time discounted price
 */
fun PriceVo?.oneTimeDiscountedPrice(exclVat: Boolean): String? {
    // The tax-specific value wins even when zero; only a null there falls back to the untyped
    // field, which goes through orNullIfZero.
    val discountedOneTime = if (exclVat) {
        this?.taxExclPrices?.oneTimeDiscounted
    } else {
        this?.taxInclPrices?.oneTimeDiscounted
    } ?: this?.oneTimeDiscounted?.orNullIfZero()

    return discountedOneTime
}

/**
 * Get the recurrent total price
 *
 * @param [exclVat] whether to get the value including or excluding VAT
 * @return [String?] the recurrent total price
 */
fun PriceVo?.recurrentTotalPrice(exclVat: Boolean): String? {
    val totalRecurrent = if (exclVat) {
        this?.taxExclPrices?.recurrentTotal
    } else {
        this?.taxInclPrices?.recurrentTotal
    } ?: this?.recurrentTotal?.orNullIfZero()

    return totalRecurrent
}

/**
 * Get the recurrent discount price
 *
 * @param [exclVat] whether to get the value including or excluding VAT
 * @return [String?] the recurrent discount price
 */
fun PriceVo?.recurrentDiscountPrice(exclVat: Boolean): String? {
    val recurrentDiscount = if (exclVat) {
        this?.taxExclPrices?.recurrentDiscount
    } else {
        this?.taxInclPrices?.recurrentDiscount
    } ?: this?.recurrentDiscount?.orNullIfZero()

    return recurrentDiscount
}

/**
 * Get the recurrent discounted price
 *
 * @param [exclVat] whether to get the value including or excluding VAT
 * @return [String?] the recurrent discounted price
 */
fun PriceVo?.recurrentDiscountedPrice(exclVat: Boolean): String? {
    val recurrentDiscounted = if (exclVat) {
        this?.taxExclPrices?.recurrentDiscounted
    } else {
        this?.taxInclPrices?.recurrentDiscounted
    } ?: this?.recurrentDiscounted?.orNullIfZero()

    return recurrentDiscounted
}

/**
 * Get the one time price: the first positive of the discounted price on the next invoice,
 * the discounted price and the total
 *
 * @return [Double?] the one time price
 */
fun PriceVo.oneTimePrice(): Double? {
    var total: Double?
    val oneTimeDiscountedOnNextInvoice = this.oneTimeDiscountedOnNextInvoice?.safeToDouble()
    val oneTimeDiscounted = this.oneTimeDiscounted?.safeToDouble()
    val oneTimeTotal = this.oneTimeTotal.safeToDoubleOrNull()

    // Order sets precedence, and each candidate must be strictly positive or the next one is
    // tried. Example: next invoice 0, discounted 12.5, total 20 gives 12.5. All zero, negative or
    // unparsable gives null.
    total = when {
        oneTimeDiscountedOnNextInvoice != null && oneTimeDiscountedOnNextInvoice > 0 -> oneTimeDiscountedOnNextInvoice
        oneTimeDiscounted != null && oneTimeDiscounted > 0 -> oneTimeDiscounted
        oneTimeTotal != null && oneTimeTotal > 0 -> oneTimeTotal
        else -> null
    }

    return total
}
