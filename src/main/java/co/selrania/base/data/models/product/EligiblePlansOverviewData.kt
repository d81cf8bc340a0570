/*
 * Holds a serializable overview of the current plan, grouped eligible plans and an optional
 * handset, and maps a plan id and category to its selling points.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.ProductCategory
import kotlinx.serialization.Serializable

@Serializable
data class EligiblePlansOverviewData(
    val currentPlan: EligiblePlan,
    val eligiblePlanSections: List<EligiblePlanSection>,
    val handset: Handset?,
)

fun getEligiblePlanUsps(
    planId: String,
    planType: ProductCategory,
): List<EligiblePlanUSP> {
    /**
     * The first match wins, so a Prepaid plan gets no selling points whatever its plan id.
     */
    return when {
        planType == ProductCategory.Prepaid ->
            emptyList()
        planId in PlanIds.internetAnyWherePlans ->
            listOf(EligiblePlanUSP.FreeData)
        // Matched case-insensitively, so base0000 also counts.
        planId.equals("BASE0000", ignoreCase = true) ->
            listOf(EligiblePlanUSP.OutOfPlanLimit)
        planType == ProductCategory.BasePro ->
            listOf(EligiblePlanUSP.FreeData, EligiblePlanUSP.OutOfPlanLimit)
        else ->
            listOf(EligiblePlanUSP.FreeData, EligiblePlanUSP.DataJump, EligiblePlanUSP.OutOfPlanLimit)
    }
}
