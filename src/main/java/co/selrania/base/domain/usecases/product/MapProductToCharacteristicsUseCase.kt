/*
 * Builds a product's plan characteristics, first from its services' specifications and then from
 * its rates for any of data, call, text or MMS still missing. An optional promo rewrites data
 * amounts, and the result is narrowed to the requested types and sorted by weight.
 */
package co.selrania.base.domain.usecases.product

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.migration.from
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.from
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.promo.MobileOnboardingPlanPromo
import co.selrania.base.data.models.usage.converters.asProductDetail
import co.selrania.base.data.models.usage.converters.dataRate
import co.selrania.base.data.models.usage.converters.mmsRate
import co.selrania.base.data.models.usage.converters.textRate
import co.selrania.base.data.models.usage.converters.voiceRate

class MapProductToCharacteristicsUseCase(private val language: Language) {
    /**
     * A null characteristicTypes keeps every type, while an empty list keeps none.
     */
    fun execute(
        product: Product,
        characteristicTypes: List<DetailType>? = null,
        dataPromo: MobileOnboardingPlanPromo.DataPromo? = null
    ): List<EligiblePlanCharacteristic> {
        // The filter and sort run on the finished list, so rate fallbacks are still added for
        // types that are later filtered out.
        return mutableListOf<EligiblePlanCharacteristic>().apply {
            // Null or non-numeric weights count as 100, and the sort is stable, so weights "5",
            // null and "abc" give 5 first and then the other two in input order.
            product.services.orEmpty()
                .sortedBy { it.experience?.weight?.toIntOrNull() ?: 100 }
                .forEach { service ->
                    service.specifications.orEmpty()
                        .sortedBy { it.weight?.toIntOrNull() ?: 100 }
                        .mapNotNull {
                            // A specification is dropped when either conversion returns null.
                            ProductDetail.from(language.value, service, it, product)
                        }
                        .mapNotNull {
                            EligiblePlanCharacteristic.from(it)
                        }
                        .forEach {
                            // Only data entries with an exact amount take the promo's amount,
                            // built from that exact value. All other entries are added unchanged.
                            add(
                                if (dataPromo != null && it.type == DetailType.Data && it.amount?.exactValue != null)
                                    it.copy(amount = dataPromo.toAmount(it.amount!!.exactValue)) else it
                            )
                        }
                }

            // Fall back to the product's rates for types not covered by the services
            if (this.none { it.type == DetailType.Data }) {
                // Each check runs after the service entries are in, so a rate is used only when no
                // service gave that type. A missing rate or a null conversion adds nothing.
                product.rates?.dataRate()
                    ?.asProductDetail(DetailType.Data, 10)
                    ?.let { EligiblePlanCharacteristic.from(it) }
                    ?.let { add(it) }
            }

            if (this.none { it.type == DetailType.Call }) {
                product.rates?.voiceRate()
                    ?.asProductDetail(DetailType.Call, 20)
                    ?.let { EligiblePlanCharacteristic.from(it) }
                    ?.let { add(it) }
            }

            if (this.none { it.type == DetailType.Text }) {
                product.rates?.textRate()
                    ?.asProductDetail(DetailType.Text, 30)
                    ?.let { EligiblePlanCharacteristic.from(it) }
                    ?.let { add(it) }
            }

            if (this.none { it.type == DetailType.Mms }) {
                product.rates?.mmsRate()
                    ?.asProductDetail(DetailType.Mms, 40)
                    ?.let { EligiblePlanCharacteristic.from(it) }
                    ?.let { add(it) }
            }
        }
            .filter { characteristicTypes == null || characteristicTypes.contains(it.type) }
            .sortedBy { it.weight }
    }
}
