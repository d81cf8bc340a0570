/*
 * Builds the overview-screen model of a plan: at most three characteristic sections, the active
 * options with their summed recurrent price, the plan's monthly price and the provider's
 * change-plan action. The VAT flag given at construction decides which plan price is shown.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.orNullIfEmpty
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.OptionsSection
import co.selrania.base.data.models.product.PlanCharacteristic
import co.selrania.base.data.models.product.PlanCharacteristicSection
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.ProductOption
import co.selrania.base.data.models.product.ProductOptionType
import co.selrania.base.data.models.product.from
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.util.MyBaseResult

class PlanOverviewDataMapper(
    private val showPriceExclVat: Boolean,
    private val provider: PlanDataProvider
) {

    operator fun invoke(
        plan: MyPlan,
        result: MyBaseResult<UsageData>,
        state: OutOfBundleState?
    ): PlanOverviewData {
        // Throws if the plan has no category, and Prepaid is the only category treated as
        // swappable.
        val category = ProductCategory.from(plan.category!!)
        val isSwappable = category == ProductCategory.Prepaid

        val sections = plan.details.groupBy { it.type }
            .map { (detailType, details) ->
                val characteristics = details.mapNotNull { PlanCharacteristic.from(it) }
                    .let {
                        // Only the General section keeps all its characteristics, while every
                        // other type shows just its first one, so three Data characteristics
                        // shrink to one.
                        if (detailType != DetailType.General) it.take(1) else it
                    }.takeIf { it.isNotEmpty() } ?: provider.addExceedingRatesItem(details)

                PlanCharacteristicSection(detailType, characteristics)
            }
            .sortedBy {
                // Sorting by ordinal before take(3) means the three lowest detail types are kept
                // and any later ones are dropped.
                it.type.ordinal
            }.take(3)

        val options = plan.enabledOptions.map {
            val price = Price.from(it.price)
            // An option counts as included only on a non-prepaid plan and only when it has no
            // price.
            ProductOption(
                id = it.id,
                name = it.name,
                price = price,
                isIncluded = !isSwappable && price == null,
                optionType = ProductOptionType.fromId(it.id),
                contract = it.contract
            )
        }

        // The chain adds up the amounts of the recurrent option prices: recurrent 5.0 and 2.5 plus
        // a one-off price give 7.5. When options exist but none is recurrent, the sum is 0.0. The
        // currency comes from the first option, so it is null when that option has no price.
        val recurrentPrice = options.orNullIfEmpty()
            ?.mapNotNull { it.price }
            ?.filter { it.type == PriceType.Recurrent }
            ?.sumOf { it.amount }
            ?.let {
                Price.from(
                    amount = it,
                    currencyCode = options.firstOrNull()?.price?.currencyCode,
                    type = PriceType.Recurrent,
                )
            }

        val optionsSection = OptionsSection(
            totalMonthlyPrice = recurrentPrice,
            activeOptions = options
        )

        val hasPendingOptions = plan.enabledOptions.any { it.hasPendingChanges }

        // Prepaid plans get no monthly price below, whichever VAT variant is chosen here.
        val price = if (showPriceExclVat) plan.priceExclVat else plan.price

        return PlanOverviewData(
            id = plan.id,
            name = plan.name,
            planType = category,
            monthlyPrice = when(category) {
                ProductCategory.Prepaid -> null
                else -> Price.from(price, plan.currency, PriceType.Recurrent)
            },
            characteristicSections = sections,
            activeOptions = optionsSection,
            changePlanCTA = provider.getChangePlanCTA(category, result.getOrNull()),
            pendingChanges = plan.pendingMigration || hasPendingOptions,
            handset = plan.handsets.firstOrNull(),
            outOfBundleState = state
        )
    }
}
