/*
 * Describes a migration order as a CreateOrderResult, with the current and optional new plan,
 * options, totals and termination-fee products.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.dataproviders.plan.Price

/**
 * The totals and hasContractSummary have no defaults, so every caller must supply them.
 */
data class OrderOverview(
    val id: String,
    val currentPlan: OrderOverviewEntry,
    val newPlan: OrderOverviewEntry? = null,
    val options: List<EligibleOption> = emptyList(),
    val oneTimePrice: Price?,
    val monthlyPrice: Price?,
    val productsWithTerminationFee: List<String> = emptyList(),
    val hasContractSummary: Boolean,
) : CreateOrderResult()
