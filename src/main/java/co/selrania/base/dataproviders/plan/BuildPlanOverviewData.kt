/*
 * Builds the overview of a plan from its category, details, enabled options, price, usage and
 * out-of-bundle state. Details are grouped by type into characteristic sections.
 * PlanCharacteristicSectionComparator then orders those sections, and only the first three are
 * kept, so the comparator decides which sections survive. Enabled options become priced items with
 * a summed recurrent total. planDataProvider supplies the fallback items for empty sections and
 * the change-plan CTA, which is built from the plan category and usageResult.getOrNull().
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.product.OptionsSection
import co.selrania.base.util.MyBaseResult
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.core.orNullIfEmpty
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.migration.ProductDetail

/**
 * Function that maps a [MyPlan] object into [PlanOverviewData].
 */
suspend fun buildPlanOverviewData(
    plan: MyPlan,
    usageResult: MyBaseResult<UsageData>,
    final: OutOfBundleState,
    displayPriceExclVat: Boolean,
    planDataProvider: PlanDataProvider,
): PlanOverviewData {
    // plan.category must be non-null, or the `!!` throws NullPointerException; the prepaid flag
    // derived here later decides whether an unpriced option counts as free.
    val planCategory = plan.category!!.let(ProductCategory::from)
    val isPrepaid = planCategory == ProductCategory.Prepaid

    // Group the products by type so we can display the "top product" for each one
    val characteristics = plan.details
        .groupBy(ProductDetail::type)
        .map { (type, details) ->
            val values = details
                .mapNotNull(PlanCharacteristic::from)
            // General sections keep every mapped characteristic; any other type keeps only its
            // first, so three Data details that all map still yield one Data entry.
            val characteristics = when (type) {
                DetailType.General -> values
                else -> values.take(1)
            }
            PlanCharacteristicSection(
                type = type,
                characteristics = characteristics.ifEmpty {
                    planDataProvider.addExceedingRatesItem(details)
                },
            )
        }
        .sortedWith(PlanCharacteristicSectionComparator())
        .take(3)



    val optionItems = plan.enabledOptions
        .map {
            val price = Price.from(
                priceFrom = it.price,
                isPostpaid = true,
            )
            // isFree is true only for a non-prepaid plan whose option has no price; an unpriced
            // option on a prepaid plan is not marked free.
            ProductOption(
                id = it.id,
                name = it.name,
                price = price,
                isFree = !isPrepaid && price == null,
                type = ProductOptionType.fromId(it.id),
                contract = it.contract,
            )
        }

    // The section is always built; the total price is only computed when there are options
    val options = OptionsSection(
        recurrentTotalPrice = optionItems
            .orNullIfEmpty()
            ?.run {
                // Only options with a Recurrent price are summed, and a missing amount counts as
                // 0.0: recurrent 5.0 and 2.5 plus a non-recurrent 3.0 give 7.5. The currency is
                // taken from the first option even when that option is not recurrent.
                val totalForRecurrentPrice = this
                    .filter { it.price?.type == PriceType.Recurrent }
                    .sumOf { it.price?.amount ?: 0.0 }
                Price.from(
                    amount = totalForRecurrentPrice,
                    currencyCode = firstOrNull()?.price?.currencyCode,
                    priceType = PriceType.Recurrent,
                    isPostpaid = true,
                )
            },
        items = optionItems,
    )

    // The overview is flagged as pending when the plan has a pending migration or any enabled
    // option has pending changes.
    val planHasPendingChanges = plan.enabledOptions.any { it.hasPendingChanges }

    // displayPriceExclVat picks between the VAT-exclusive price and the regular price.
    val recurrentPrice = Price.from(
        amount = if (displayPriceExclVat) plan.priceExclVat else plan.price,
        currencyCode = plan.currency,
        priceType = PriceType.Recurrent,
        isPostpaid = false,
    )

    val cta = planDataProvider.getChangePlanCTA(
        planCategory = planCategory,
        usageData = usageResult.getOrNull(),
    )

    return PlanOverviewData(
        planId = plan.id,
        planName = plan.name,
        planCategory = planCategory,
        recurrentPrice = recurrentPrice,
        sectionedCharacteristics = characteristics,
        sectionedOptions = options,
        cta = cta,
        hasPendingChanges = plan.pendingMigration || planHasPendingChanges,
        pendingHandset = plan.handsets.firstOrNull(),
        outOfBundleState = final,
    )
}
