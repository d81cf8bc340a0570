/*
 * Serializable pair of a current plan overview and a new ReviewPlan.
 */
package co.selrania.base.data.models.sales

import co.selrania.base.data.models.product.PlanOverviewData
import kotlinx.serialization.Serializable

@Serializable
public data class ReviewOrderPlanData(
  val currentPlan: PlanOverviewData,
  val newPlan: ReviewPlan,
)
