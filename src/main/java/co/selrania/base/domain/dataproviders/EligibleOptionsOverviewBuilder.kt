/*
 * Builds the eligible-options overview from option categories, the plan result and usage data. For
 * prepaid plans it first marks options the customer cannot afford, then groups categories by
 * service type into sections. The plan's pending changes and the usage credit are passed through
 * into the result unchanged.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.EligibleOptionsOverviewData
import co.selrania.base.data.models.product.EligibleOptionsSection
import co.selrania.base.data.models.product.EligibleOptionsType
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.util.MyBaseResult

class EligibleOptionsOverviewBuilder {

    suspend operator fun invoke(
        categories: List<EligibleOptionCategory>, planOverviewResult: MyBaseResult<PlanOverviewData>, usageData: UsageData
    ): EligibleOptionsOverviewData {
        // Only the plan data is used from this result; any failure handling is left to getOrThrow.
        val plan: PlanOverviewData = planOverviewResult.getOrThrow()
        val pendingChanges = plan.pendingChanges

        // The if/else yields a category list that is then grouped by serviceType into Calling,
        // Data or Other sections. A section exists only for types that have at least one category,
        // and sections are sorted by their type.
        val eligibleOptions = if (plan.planType == ProductCategory.Prepaid) {
            // Prepaid: inactive options costing more than the remaining credit are flagged
            val credit = usageData.credit?.amount ?: 0.0
            categories.map { category ->
                category.copy(
                    options = category.options.map { option ->
                        val optionPrice = option.price?.amountDiscounted ?: option.price?.amount ?: 0.0
                        // Only Inactive options change status; options with any other status stay
                        // as they are, however expensive.
                        if (option.status == EligibleOptionStatus.Inactive && optionPrice > credit) {
                            option.copy(status = EligibleOptionStatus.InsufficientCredit)
                        } else {
                            option
                        }
                    }.toMutableList()
                )
            }
        } else {
            // Non-prepaid plans keep their categories and option statuses untouched.
            categories
        }.groupBy { category ->
            when (category.serviceType) {
                "MOBILE_CALLING" -> EligibleOptionsType.Calling
                "MOBILE_INTERNET" -> EligibleOptionsType.Data
                else -> EligibleOptionsType.Other
            }
        }.map { (key, value) -> EligibleOptionsSection(key, value) }.sortedBy { it.type }

        return EligibleOptionsOverviewData(pendingChanges, eligibleOptions, usageData.credit)
    }
}
