/*
 * Builds an eligible-product record from a catalogue Product and its offering, taking names and
 * descriptions in the requested language. The factory maps the plain fields, then fills the
 * mutable details list in its apply block. Details come first from service specifications.
 * Rate-based rows are used only when those yield nothing. An MMS row is appended last if still
 * missing.
 */
package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable
import co.selrania.base.data.models.product.EligibleProductOfferingVo
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.usage.converters.asProductDetail
import co.selrania.base.data.models.usage.converters.dataRate
import co.selrania.base.data.models.usage.converters.textRate
import co.selrania.base.data.models.usage.converters.voiceRate

/**
 * details is mutable so the factory can append rows after construction; weight defaults to 0.
 */
@Serializable
data class EligibleProduct(
    val productId: String,
    val name: String?,
    val description: String?,
    val details: MutableList<ProductDetail> = ArrayList(),
    val category: String? = null,
    val price: Double,
    val currency: String?,
    val weight: Int = 0,
    val options: List<EligibleOption> = ArrayList()
)

fun EligibleProduct.Companion.from(
    language: String,
    product: Product,
    offer: EligibleProductOfferingVo,
    options: List<EligibleOption> = emptyList()
): EligibleProduct {
    /**
     * Substring checks run in order, so a category containing both "Base Pro" and "PrePaid Mobile"
     * becomes "Base Pro"; anything unmatched, or a null category, gives null.
     */
    val category = when {
        product.category?.contains("Base Pro") == true -> "Base Pro"
        product.category?.contains("Post-Paid Mobile") == true -> "Post-Paid Mobile"
        product.category?.contains("PrePaid Mobile") == true -> "PrePaid Mobile"
        else -> null
    }
    /**
     * Only "euro" in any letter case is rewritten to "EUR"; every other value, null included,
     * passes through unchanged.
     */
    var currency = offer.price?.currency
    if (currency.equals("euro", ignoreCase = true)) {
        currency = "EUR"
    }
    return EligibleProduct(
        productId = product.productid,
        name = product.localizedcontent.forLanguage(language)?.name,
        description = product.shortdescription?.localizedcontent?.forLanguage(language)?.name,
        currency = currency,
        category = category,
        price = offer.price?.amount.safeToDouble(),
        weight = product.weight?.toInt() ?: 0,
        options = options.toMutableList(),
    ).apply {
        // sortedBy puts services and specifications with null weights first; mapNotNull drops
        // specs for which ProductDetail.from returns null.
        product.services
            ?.sortedBy {
                it.experience?.weight?.safeToDouble()
            }
            ?.forEach { service ->
                details.addAll(
                    elements =
                        service.specifications
                            ?.sortedBy { it.weight?.safeToDouble() }
                            ?.mapNotNull { spec ->
                                ProductDetail.from(
                                    language = language,
                                    service = service,
                                    spec = spec,
                                    plan = product
                                )
                            } ?: emptyList())
            }
        // Fallback rows are added in the order Data, Call, Text, each only if its rate is found.
        if (details.isEmpty()) {
            product.rates
                ?.dataRate()
                ?.asProductDetail(DetailType.Data)
                ?.let { details.add(it) }
            product.rates
                ?.voiceRate()
                ?.asProductDetail(DetailType.Call)
                ?.let { details.add(it) }
            product.rates
                ?.textRate()
                ?.asProductDetail(DetailType.Text)
                ?.let { details.add(it) }
        }
        // Uses the first rate typed "MMS", with order weight 0, and only if no Mms detail exists
        // yet.
        if (details.none { it.type == DetailType.Mms }) {
            product.rates
                ?.find { it.type == "MMS" }
                ?.let {
                    ProductDetail(null, null, null, null, it.unit, DetailType.Mms, it, 0)
                    ?.let { details.add(it) }
                }
        }
    }
}
