/*
 * Converts the result of creating a plan-change order into review screen data. An
 * AdditionalInfoNeeded result is rethrown as AdditionalInfoNeededException carrying its data. Any
 * other result is treated as an OrderOverview. When the plan id actually changes, the order id is
 * recorded in the provider's shared createdPlanOrders set, so that state outlives this call.
 * Termination fees are looked up among handsets first, then enabled options. The info box is
 * hidden only for postpaid-to-postpaid or business-to-business moves that are not prepaid product
 * changes.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.sales.ReviewOrderPlanData
import co.selrania.base.data.models.migration.AdditionalInfoNeeded
import co.selrania.base.data.models.migration.AdditionalInfoNeededException
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.mybase.migrations.OrderOverview
import co.selrania.base.mybase.migrations.TerminationFee
import co.selrania.base.repositories.user.usecase.getContractType
import co.selrania.base.data.models.product.omapi.isBusiness
import co.selrania.base.data.models.product.omapi.isPostpaid
import co.selrania.base.repositories.user.model.ContractType

internal class CreatePlanOrderLambda(
    private val provider: PlanDataProvider,
) {

    operator suspend fun invoke(
        order: CreateOrderResult,
        myPlan: MyPlan,
        eligibleOptionCategories: List<EligibleOptionCategory>,
        isPrepaidProductChange: Boolean,
        currentPlanData: ReviewOrderPlanData,
    ): ReviewOrderData {
        when (order) {
            is AdditionalInfoNeeded -> throw AdditionalInfoNeededException(order.data)
            else -> {
                // A result that is neither AdditionalInfoNeeded nor OrderOverview fails here with
                // a ClassCastException.
                order as OrderOverview
                // A null newPlan counts as unchanged, so nothing is recorded.
                val newPlanChanged = order.newPlan != null && order.currentPlan.id != order.newPlan.id
                if (newPlanChanged) provider.createdPlanOrders.add(order.id)

                // Ids matching neither a handset nor an enabled option yield no fee.
                val terminationFees =
                    order.productsWithTerminationFee.mapNotNull { productId -> getTerminationFee(productId, myPlan) }

                // Hide the info box when staying within postpaid or within business plans
                val hideInfoBox = run {
                    // A prepaid product change always shows the info box.
                    if (isPrepaidProductChange) return@run false

                    val currentProduct = myPlan.product
                    val newProduct = order.newPlan?.product

                    (currentProduct.isPostpaid && newProduct?.isPostpaid == true) ||
                            (currentProduct.isBusiness && newProduct?.isBusiness == true)
                }

                // When the order has no new plan, the contract type defaults to Postpaid. Prices
                // are passed through even when zero.
                return ReviewOrderData(
                    orderId = order.id,
                    plan = currentPlanData.newPlan,
                    contractType = order.newPlan?.product?.getContractType() ?: ContractType.Postpaid,
                    groupedOptions = provider.groupOptions(order.options, eligibleOptionCategories),
                    monthlyPrice = order.monthlyPrice,
                    upfrontPrice = order.oneTimePrice,
                    terminationFees = terminationFees,
                    isContractSummaryAvailable = order.hasContractSummary,
                    shouldHideInfoBox = hideInfoBox,
                    installmentLeft = null,
                    currentPlanData = currentPlanData.currentPlan,
                    handset = myPlan.handsets.firstOrNull(),
                )
            }
        }
    }

    /**
     * A handset with the id wins over an option with the same id, and its fee is marked Certain.
     * Returns null when neither matches.
     */
    private fun getTerminationFee(orderId: String, myPlan: MyPlan): TerminationFee? {
        return myPlan.handsets.firstOrNull { orderId == it.id }?.let { handset ->
            TerminationFee.from(handset = handset, certainty = TerminationFee.Certainty.Certain)
        } ?: myPlan.enabledOptions.firstOrNull { orderId == it.id }?.let { option ->
            TerminationFee.from(option = option)
        }
    }
}
