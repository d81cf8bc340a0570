/*
 * Groups eligible plans under one product category for serialization.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.ProductCategory
import kotlinx.serialization.Serializable

/**
 * Both fields are required and non-null; the list may be empty.
 */
@Serializable
data class EligiblePlanSection(
    val type: ProductCategory,
    val eligiblePlans: List<EligiblePlan>
)
