/*
 * One chip in the plan type filter, with its enabled and selected flags.
 */
package co.selrania.base.mobileonboarding.planselection

data class PlanTypeFilterItem(
    val planType: PlanType,
    val enabled: Boolean,
    val selected: Boolean
)
