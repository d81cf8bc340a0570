package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.Price

/**
 * newPlan stays null and the lists stay empty unless the order supplies them.
 */
data class OrderOverview(
    val id: String,
    val currentPlan: OrderOverviewEntry,
    val newPlan: OrderOverviewEntry? = null,
    val options: List<EligibleOption> = emptyList(),
    val isAlreadyOnNewPlan: Boolean,
    val oneTimePrice: Price?,
    val monthlyPrice: Price?,
    val productsWithTerminationFee: List<String> = emptyList(),
    val hasContractSummary: Boolean
) : CreateOrderResult()
