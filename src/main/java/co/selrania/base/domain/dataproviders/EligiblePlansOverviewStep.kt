/*
 * Assembles the eligible-plans overview from the current plan overview and a list of candidate
 * plans. The current plan, unwrapped from result, is rebuilt as an EligiblePlan flagged as
 * current. Its characteristics are the first entries of its first Data, Call and Text sections, in
 * that order. The candidates are grouped into sections by plan type, and the overview's handset is
 * passed through unchanged.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.EligiblePlan
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.EligiblePlanSection
import co.selrania.base.data.models.product.EligiblePlansOverviewData
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.getEligiblePlanUsps
import co.selrania.base.util.MyBaseResult

internal class EligiblePlansOverviewStep {
    suspend operator fun invoke(
        list: List<EligiblePlan>,
        result: MyBaseResult<PlanOverviewData>
    ): EligiblePlansOverviewData {
        val overview: PlanOverviewData = result.getOrThrow()

        // The section is looked up again below, and both lookups must succeed for a Data
        // characteristic to be built. A Data section whose list is empty therefore yields none.
        val addonCharacteristic =
            overview.characteristicSections
                .firstOrNull { it.type == DetailType.Data }
                ?.characteristics
                ?.firstOrNull()
        val addonSection =
            overview.characteristicSections
                .firstOrNull { it.type == DetailType.Data }
        val addon =
            if (addonSection != null && addonCharacteristic != null) {
                // The type is fixed to Data, which equals the section's type because the section
                // was found by it.
                EligiblePlanCharacteristic(
                    title = addonCharacteristic.title,
                    amount = addonCharacteristic.amount,
                    exceedingRate = addonCharacteristic.exceedingRate,
                    type = DetailType.Data
                )
            } else {
                null
            }
        val addFreeCharacteristic =
            overview.characteristicSections
                .firstOrNull { it.type == DetailType.Call }
                ?.characteristics
                ?.firstOrNull()
        val addFreeSection =
            overview.characteristicSections
                .firstOrNull { it.type == DetailType.Call }
        val addFree =
            if (addFreeSection != null && addFreeCharacteristic != null) {
                EligiblePlanCharacteristic(
                    title = addFreeCharacteristic.title,
                    amount = addFreeCharacteristic.amount,
                    exceedingRate = addFreeCharacteristic.exceedingRate,
                    type = addFreeSection.type
                )
            } else {
                null
            }
        val addTextCharacteristic =
            overview.characteristicSections
                .firstOrNull { it.type == DetailType.Text }
                ?.characteristics
                ?.firstOrNull()
        val addTextSection =
            overview.characteristicSections
                .firstOrNull { it.type == DetailType.Text }
        val addText =
            if (addTextSection != null && addTextCharacteristic != null) {
                EligiblePlanCharacteristic(
                    title = addTextCharacteristic.title,
                    amount = addTextCharacteristic.amount,
                    exceedingRate = addTextCharacteristic.exceedingRate,
                    type = addTextSection.type
                )
            } else {
                null
            }

        // Without a monthly price the plan gets a zero EUR price, one-time for Prepaid plans and
        // recurring for the other types. Missing characteristics are dropped from the list; for
        // example, no Text section leaves two items, Data then Call.
        val plan =
            EligiblePlan(
                id = overview.id,
                name = overview.name,
                price =
                    overview.monthlyPrice
                        ?: Price(0.0, "EUR", if (overview.planType == ProductCategory.Prepaid) PriceType.OneTime else PriceType.Recurrent),
                type = overview.planType,
                characteristics =
                    listOf(
                        addon,
                        addFree,
                        addText
                    ).mapNotNull { it },
                isCurrentPlan = true,
                usps = getEligiblePlanUsps(overview.id, overview.planType)
            )

        // groupBy keeps each type's plans in input order and creates groups in order of first
        // appearance, and the stable sort then puts them in the order Postpaid, Prepaid, BasePro.
        // Example: input types Prepaid, BasePro, Postpaid give sections Postpaid, Prepaid,
        // BasePro. An empty list gives no sections.
        return list
            .groupBy { it.type }
            .map { EligiblePlanSection(it.key, it.value) }
            .sortedBy {
                // Because this when is used as an expression, it must cover every ProductCategory,
                // so a new category needs its own rank here.
                when (it.type) {
                    ProductCategory.Postpaid -> 0
                    ProductCategory.Prepaid -> 1
                    ProductCategory.BasePro -> 2
                }
            }.let { EligiblePlansOverviewData(plan, it, overview.handset) }
    }
}
