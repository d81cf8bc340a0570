/*
 * Builds the detail data for the plan with id planId from the eligible products and the current
 * plan overview. The matching product's category string picks a category. Its details are grouped
 * by type into sorted characteristic sections. The overview's handset, if present, becomes a
 * termination fee that may apply.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.migration.TerminationFee
import co.selrania.base.data.models.product.PlanCharacteristic
import co.selrania.base.data.models.product.PlanCharacteristicSection
import co.selrania.base.data.models.product.PlanDetailData
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.UspPlanType
import co.selrania.base.data.models.product.from
import co.selrania.base.util.MyBaseResult

internal class EligiblePlanDetailStep(
    private val planId: String,
    private val provider: PlanDataProvider
) {
    suspend operator fun invoke(
        list: List<EligibleProduct>,
        result: MyBaseResult<PlanOverviewData>
    ): PlanDetailData {
        val overview = result.getOrThrow()

        val eligible = list.firstOrNull { it.productId == planId }
        // Throws IllegalArgumentException when no product in list has planId, which includes an
        // empty list.
        require(eligible != null)

        val category1 = eligible.category
        // Only these two exact strings are recognised; any other value, including a differently
        // cased one, falls back to Postpaid.
        val category =
            when (category1) {
                "PrePaid Mobile" -> ProductCategory.Prepaid
                "Base Pro" -> ProductCategory.BasePro
                else -> ProductCategory.Postpaid
            }
        val details = eligible.details
        val amount =
            details
                .groupBy { it.type }
                .map {
                    // Each type group becomes one section. Details that PlanCharacteristic.from
                    // rejects are dropped before indexing. If none remain, the provider builds the
                    // characteristics from the group's raw details instead. Example: three usable
                    // details of one type give one section in which only the first keeps its
                    // exceeding rate.
                    PlanCharacteristicSection(
                        type = it.key,
                        characteristics =
                            it.value
                                .mapNotNull { PlanCharacteristic.from(it) }
                                .mapIndexed { index, characteristic ->
                                    // Only the first characteristic of a section keeps its exceeding rate
                                    if (index == 0) {
                                        characteristic
                                    } else {
                                        characteristic.copy(exceedingRate = null)
                                    }
                                }
                                .ifEmpty { provider.addExceedingRatesItem(it.value) }
                    )
                }.sortedWith(PlanCharacteristicSectionComparator())
        val name = eligible.name
        // Throws IllegalStateException when the matched product has no name.
        check(name != null)
        val tf =
            overview.handset?.let {
                // The fee is marked Maybe, and tf stays null when the overview has no handset.
                TerminationFee.from(it, TerminationFee.Certainty.Maybe)
            }
        val planCategory =
            category.let {
                when (it) {
                    ProductCategory.Prepaid -> UspPlanType.Prepaid
                    // BasePro plans share the Postpaid plan type.
                    ProductCategory.BasePro -> UspPlanType.Postpaid
                    ProductCategory.Postpaid -> UspPlanType.Postpaid
                }
            }
        val usp = null
        return PlanDetailData(planId, name, category, planCategory, usp, amount, false, tf, null, null)
    }
}
