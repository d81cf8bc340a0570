/*
 * Returns a copy of a plan overview with its handset removed, leaving the original unchanged.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.product.PlanOverviewData

private object PlanOverviewCopier : (PlanOverviewData) -> PlanOverviewData {
    override fun invoke(planOverviewData: PlanOverviewData): PlanOverviewData {
        return planOverviewData.copy(handset = null)
    }
}
