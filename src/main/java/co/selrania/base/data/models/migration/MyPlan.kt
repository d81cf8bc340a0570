/*
 * Holds a serializable plan model and builds Handset and Contract values from raw handset and
 * contract data. Each builder returns null as soon as a required field is absent or cannot be
 * parsed, so callers get either a complete value or none. Handset.from calls Contract.from, so a
 * handset without a valid contract is dropped too.
 */
package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.omapi.Product
import kotlinx.serialization.Serializable
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.product.ContractVo
import co.selrania.base.data.models.product.HandsetVo
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.query.ProductVo
import co.selrania.base.data.models.product.query.getLabel
import co.selrania.base.data.models.safeToDoubleOrNull
import co.selrania.base.util.DateTime

@Serializable
data class MyPlan(
    val id: String,
    val name: String,
    val product: Product,
    val price: Double,
    val priceExclVat: Double,
    val currency: String?,
    val details: List<ProductDetail> = arrayListOf(),
    val pendingMigration: Boolean = false,
    val enabledOptions: List<EligibleOption> = emptyList(),
    val category: String?,
    val unlimited: Boolean,
    val usageBasedRatePlan: Boolean,
    val handsets: List<Handset>,
)

fun Handset.Companion.from(handset: HandsetVo, spec: ProductVo?, language: Language): Handset? {
    if (handset.hwcvpItemCode.isNullOrBlank()) return null
    /**
     * Uses the spec's label when one is found, falls back to the handset's own label, and gives up
     * if neither exists.
     */
    val label = spec?.let { it.getLabel(handset.hwcvpItemCode, language) } ?: handset.label ?: return null
    val contract = Contract.from(handset.contract) ?: return null
    return handset.hwcvpItemCode?.let {
        Handset(it, label, contract)
    }
}

fun Contract.Companion.from(contract: ContractVo?): Contract? {
    if (contract == null) return null
    // A missing or non-numeric early termination fee rejects the whole contract.
    val eta = contract.price?.earlyTerminationFee.safeToDoubleOrNull() ?: return null
    // "euro" in any case is mapped to null so it falls through to "EUR"; a null currency also
    // becomes "EUR", while "USD" passes unchanged.
    val currency = contract.price?.currency.let { if(it?.equals("euro", ignoreCase = true) == true) null else it  } ?: "EUR"
    val price = Price.from(
        amount = eta,
        currencyCode = currency,
        type = PriceType.OneTime
    ) ?: return null
    val duration = contract.duration?.toIntOrNull() ?: return null
    // Tries the pattern without an offset first; values ending in a zone offset fail it and are
    // parsed by the second pattern.
    val endDate = contract.obligationEndDate?.let {
        DateTime.parseUTCDateToMillisOrNull(
            it,
            "yyyy-MM-dd'T'HH:mm:ss"
        ) ?: DateTime.parseUTCDateToMillisOrNull(
            it,
            "yyyy-MM-dd'T'HH:mm:ssXXX"
        )
    } ?: return null
    return Contract(price, duration, endDate)
}
