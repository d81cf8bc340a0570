/*
 * Builds the detail-screen model of a plan from the plan, an optional usage result and an
 * out-of-bundle state. Details are grouped by type into characteristic sections. The displayed
 * plan type is taken from the usage data when it matches and from the plan category otherwise. The
 * injected provider supplies fallback section items and the change-plan action.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.PlanCharacteristic
import co.selrania.base.data.models.product.PlanCharacteristicSection
import co.selrania.base.data.models.product.PlanDetailData
import co.selrania.base.data.models.product.UspPlanType
import co.selrania.base.data.models.product.from
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.util.MyBaseResult

class PlanDetailDataMapper(private val provider: PlanDataProvider) {

    /**
     * Throws if the plan has no category, but a failed usage result is not an error: it only
     * removes the usage-based plan type.
     */
    operator fun invoke(
        plan: MyPlan, 
        result: MyBaseResult<UsageData>, 
        state: OutOfBundleState?
    ): PlanDetailData {
        // Each detail type yields one section, and when filtering leaves a section empty, the
        // provider builds its items from that group's raw details.
        val sections = plan.details.groupBy { it.type }
            .map { (type, details) ->
                val characteristics = details.mapNotNull { PlanCharacteristic.from(it) }
                    .mapIndexedNotNull { index, item ->
                        when {
                            index == 0 -> item
                            // Items after the first that have neither a title nor an amount are
                            // dropped, so [A, B with no title and no amount, C] becomes [A, C]
                            // with C's third property cleared.
                            item.title == null && item.amount == null -> null
                            // Only the first characteristic keeps its third property
                            else -> item.copy(item.component1(), item.component2(), null)
                        }
                    }.takeIf { it.isNotEmpty() } ?: provider.addExceedingRatesItem(details)

                PlanCharacteristicSection(type, characteristics)
            }
            .sortedBy {
                // Sections follow the declaration order of the detail type enum, not the order in
                // which details arrive.
                it.type.ordinal
            }

        val category = ProductCategory.from(plan.category!!)
        val usageData = result.getOrNull()
        // The usage type is checked first, so a data-jump usage type wins even over a Prepaid
        // category, and BasePro or any unmatched category ends up Postpaid.
        val type = when {
            usageData?.type == "BASED_ON_YOU" || usageData?.type == "BASED_ON_YOU_UNLIMITED" -> {
                UspPlanType.PostPaidWithDataJump
            }
            category == ProductCategory.Prepaid -> UspPlanType.Prepaid
            category == ProductCategory.Postpaid -> UspPlanType.Postpaid
            category == ProductCategory.BasePro -> UspPlanType.Postpaid
            else -> UspPlanType.Postpaid
        }

        val ctaAction = provider.getChangePlanCTA(category, usageData)

        // Pending changes are reported when the plan migration or any enabled option is pending.
        val hasPendingOptions = plan.enabledOptions.any { it.hasPendingChanges }
        // The id falls back to the plan name when there is no external code.
        return PlanDetailData(
            id = plan.product.externalProductCode ?: plan.name,
            name = plan.name,
            planType = category,
            uspPlanType = type,
            changePlanCTA = ctaAction,
            characteristicSections = sections,
            pendingChanges = plan.pendingMigration || hasPendingOptions,
            earlyTerminationFee = null,
            handset = plan.handsets.firstOrNull(),
            outOfBundleState = state
        )
    }
}
