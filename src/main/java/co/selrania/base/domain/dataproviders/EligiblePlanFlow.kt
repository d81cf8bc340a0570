/*
 * Turns each list of eligible products from the upstream flow into a list of eligible plans and
 * emits it. Each product's category text becomes a ProductCategory, which in turn sets the price
 * type and the USPs. Products without a name are skipped.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.EligiblePlan
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.from
import co.selrania.base.data.models.product.getEligiblePlanUsps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EligiblePlanFlow(
    private val upstream: Flow<List<EligibleProduct>>
) : Flow<List<EligiblePlan>> {

    override suspend fun collect(collector: FlowCollector<List<EligiblePlan>>) {
        // Emits exactly one plan list per upstream list, so the pace of emissions follows the
        // upstream flow.
        upstream.collect { products ->
            val plans = mutableListOf<EligiblePlan>()
            // Any category other than the two exact strings, including null, is treated as
            // Postpaid.
            products.forEach { eligibleProduct ->
                val productCategory = when (eligibleProduct.category) {
                    "Base Pro" -> ProductCategory.BasePro
                    "PrePaid Mobile" -> ProductCategory.Prepaid
                    else -> ProductCategory.Postpaid
                }
                // Only the first detail of each type is used; a type with no detail is left out of
                // the characteristics.
                val data = eligibleProduct.details.firstOrNull { it.type == DetailType.Data }?.let {
                    EligiblePlanCharacteristic.from(it)
                }
                val calling = eligibleProduct.details.firstOrNull { it.type == DetailType.Call }?.let {
                    EligiblePlanCharacteristic.from(it)
                }
                val text = eligibleProduct.details.firstOrNull { it.type == DetailType.Text }?.let {
                    EligiblePlanCharacteristic.from(it)
                }
                // Characteristics always come in data, calling, text order, with absent ones
                // dropped.
                val characteristics = listOfNotNull(data, calling, text)
                // Currency falls back to "EUR". Prepaid prices are one-time and all others are
                // recurrent.
                val price = Price(
                    eligibleProduct.price,
                    eligibleProduct.currency ?: "EUR",
                    if (productCategory == ProductCategory.Prepaid) PriceType.OneTime else PriceType.Recurrent
                )
                // Products without a name are skipped
                if (eligibleProduct.name != null) {
                    plans += EligiblePlan(
                        eligibleProduct.productId,
                        eligibleProduct.name!!,
                        price,
                        productCategory,
                        characteristics,
                        false,
                        getEligiblePlanUsps(eligibleProduct.productId, productCategory)
                    )
                }
            }
            // An empty list is still emitted when the input is empty or every product lacks a
            // name.
            collector.emit(plans)
        }
    }
}
