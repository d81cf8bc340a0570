/*
 * Holds the data for reviewing a sales order as one serializable value: the plan, order type,
 * option categories, prices, termination fees, current plan and an optional handset.
 */
package co.selrania.base.data.models.sales

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.migration.Handset
import co.selrania.base.data.models.migration.TerminationFee
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

/**
 * Only terminationFees has a default, so decoding input that lacks it gives an empty list.
 */
@Serializable
data class ReviewOrderData(
    val id: String,
    val plan: ReviewPlan,
    val orderType: ContractType,
    val optionCategories: List<ReviewOptionCategory>,
    val isAlreadyOnNewPlan: Boolean,
    val monthlyPrice: Price?,
    val oneTimePrice: Price?,
    val terminationFees: List<TerminationFee> = emptyList(),
    val hasContractSummary: Boolean,
    val eBillWarning: Boolean,
    val remainingCredit: Price?,
    val currentPlan: PlanOverviewData,
    val handset: Handset?,
)
