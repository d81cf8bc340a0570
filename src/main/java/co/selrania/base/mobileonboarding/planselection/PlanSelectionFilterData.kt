/*
 * Holds the plan-type filter options and checks them on construction: the list must be non-empty,
 * at least one item must be enabled and exactly one must be selected. From these it derives
 * whether to show the filter and which item is selected. The two factories build lists that meet
 * these rules, one for a given customer plan type and one covering every PlanType.
 */
package co.selrania.base.mobileonboarding.planselection

data class PlanSelectionFilterData(val items: List<PlanTypeFilterItem>) {

    val showFilter: Boolean
    val selected: PlanTypeFilterItem

    /**
     * The require calls throw IllegalArgumentException for invalid lists. They run before selected
     * is computed, so first cannot fail.
     */
    init {
        require(items.isNotEmpty())
        require(items.count { it.enabled } > 0)
        require(items.count { it.selected } == 1)
        showFilter = items.size > 1
        selected = items.first { it.selected }
    }

    companion object {

        /**
         * A business customer gets only PostpaidBusiness enabled and selected. Anyone else gets
         * PostpaidResidential selected and Prepaid enabled but unselected, with PostpaidBusiness
         * disabled.
         */
        fun forCustomerPlanType(planType: PlanType): PlanSelectionFilterData {
            val items = listOf(
                PlanTypeFilterItem(
                    enabled = planType != PlanType.PostpaidBusiness,
                    planType = PlanType.PostpaidResidential,
                    selected = planType != PlanType.PostpaidBusiness
                ),
                PlanTypeFilterItem(
                    enabled = planType != PlanType.PostpaidBusiness,
                    planType = PlanType.Prepaid,
                    selected = false
                ),
                PlanTypeFilterItem(
                    enabled = planType == PlanType.PostpaidBusiness,
                    planType = PlanType.PostpaidBusiness,
                    selected = planType == PlanType.PostpaidBusiness
                )
            )
            // For non-business customers the order is PlanType declaration order. For business
            // customers the PostpaidBusiness item moves to the front and the rest keep declaration
            // order.
            val sortedItems = items.sortedWith(Comparator { o1, o2 ->
                if (planType != PlanType.PostpaidBusiness) {
                    o1.planType.compareTo(o2.planType)
                } else if (o1.planType == PlanType.PostpaidBusiness) {
                    -1
                } else if (o2.planType == PlanType.PostpaidBusiness) {
                    1
                } else {
                    o1.planType.compareTo(o2.planType)
                }
            })
            return PlanSelectionFilterData(sortedItems)
        }

        /**
         * Enables every PlanType and preselects PostpaidResidential, so exactly one item is
         * selected. showFilter is true whenever the enum has more than one value.
         */
        fun allPlanTypes(): PlanSelectionFilterData {
            val items = PlanType.values().map {
                PlanTypeFilterItem(
                    enabled = true,
                    planType = it,
                    selected = it == PlanType.PostpaidResidential
                )
            }
            return PlanSelectionFilterData(items)
        }

    }

}
