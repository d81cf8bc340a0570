/*
 * Serializable grouping of eligible plans under one product category; the plan list may be empty.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.migration.ProductCategory
import kotlinx.serialization.Serializable

@Serializable
data class EligiblePlanSection(
    val type: ProductCategory,
    val eligiblePlans: List<EligiblePlan>
)
