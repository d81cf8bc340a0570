/*
 * Holds the data for reviewing one order, pairing the chosen plan and contract type with the
 * current plan, prices, termination fees, flags and an optional handset, as one
 * kotlinx.serialization value.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.sales.ReviewOptionCategory
import co.selrania.base.data.models.sales.ReviewPlan
import co.selrania.base.data.models.migration.Handset
import co.selrania.base.mybase.migrations.TerminationFee
import co.selrania.base.repositories.user.model.ContractType
import kotlinx.serialization.Serializable

/**
 * With default decoding settings, terminationFees is the only property the input may omit,
 * decoding as an empty list; the nullable prices and handset must still be present, though they
 * may be null.
 */
@Serializable
data class ReviewOrderData(
    val id: String,
    val plan: ReviewPlan,
    val orderType: ContractType,
    val optionCategories: List<ReviewOptionCategory>,
    val monthlyPrice: Price?,
    val oneTimePrice: Price?,
    val terminationFees: List<TerminationFee> = emptyList(),
    val hasContractSummary: Boolean,
    val eBillWarning: Boolean,
    val remainingCredit: Price?,
    val currentPlan: PlanOverviewData,
    val handset: Handset?,
)
