/*
 * Turns the result of creating a plan-change order into review data. An AdditionalInfoNeeded
 * result is rethrown as an exception, and anything else is treated as an OrderOverview. Order ids
 * are recorded in the provider's created plan orders only when the plan really changes.
 * Termination fees are matched against handsets before options, and the eBill warning is derived
 * from the product types of the old and new plans.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.migration.AdditionalInfoNeeded
import co.selrania.base.data.models.migration.AdditionalInfoNeededException
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.OrderOverview
import co.selrania.base.data.models.migration.TerminationFee
import co.selrania.base.data.models.product.omapi.contractType
import co.selrania.base.data.models.product.omapi.isBusiness
import co.selrania.base.data.models.product.omapi.isPostpaid
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.data.models.sales.ReviewOrderPlanData

internal class PlanOrderBuilder(private val provider: PlanDataProvider) {

    suspend operator fun invoke(createdOrderResult: CreateOrderResult, myPlan: MyPlan,
        categories: List<EligibleOptionCategory>, forceShowHandsetData: Boolean,
        reviewOrderPlanData: ReviewOrderPlanData
    ): ReviewOrderData {
        if (createdOrderResult is AdditionalInfoNeeded) {
            // Throwing here means nothing has been added to provider.createdPlanOrders yet, and
            // the exception carries the result's data.
            throw AdditionalInfoNeededException(createdOrderResult.data)
        }
        // A result that is neither AdditionalInfoNeeded nor OrderOverview fails this cast with
        // ClassCastException, and after it the result is smart-cast for the rest of the method.
        createdOrderResult as OrderOverview   // The AdditionalInfoNeeded case has been handled above
        val newPlan = createdOrderResult.newPlan

        // An order that keeps the same plan id, or has no new plan, is not recorded.
        if (newPlan != null && createdOrderResult.currentPlan.id != newPlan.id) {
            provider.createdPlanOrders.add(createdOrderResult.id)
        }

        // A handset match wins and is marked Certain, an enabled option is tried only when no
        // handset matches, and ids matching neither are dropped.
        val terminationFees = createdOrderResult.productsWithTerminationFee.mapNotNull { productId ->
            myPlan.handsets.firstOrNull { it.id == productId }?.let { handset ->
                TerminationFee.from(handset, TerminationFee.Certainty.Certain)
            } ?: myPlan.enabledOptions.firstOrNull { eligibleOption ->
                eligibleOption.id == productId
            }?.let { eligibleOption ->
                TerminationFee.from(eligibleOption)
            }
        }


        // forceShowHandsetData always gives false, and two postpaid plans give true; otherwise a
        // non-business current plan gives false, and a business current plan gives true only when
        // the new plan is business too.
        val postpaidChanged = if (forceShowHandsetData) false
        else if (myPlan.product.isPostpaid() && newPlan != null && newPlan.product?.isPostpaid() == true) true
        else if (!myPlan.product.isBusiness()) false
        else newPlan != null && newPlan.product?.isBusiness() == true

        // The plans come from reviewOrderPlanData rather than the order, the order type defaults
        // to Postpaid when the new plan or its contract type is missing, and remainingCredit is
        // always null.
        return ReviewOrderData(
            createdOrderResult.id,
            reviewOrderPlanData.newPlan,
            orderType = newPlan?.product?.contractType ?: ContractType.Postpaid,
            provider.groupOptions(createdOrderResult.options, categories),
            createdOrderResult.isAlreadyOnNewPlan,
            createdOrderResult.monthlyPrice,
            createdOrderResult.oneTimePrice,
            terminationFees,
            createdOrderResult.hasContractSummary,
            eBillWarning = postpaidChanged,
            remainingCredit = null,
            currentPlan = reviewOrderPlanData.currentPlan,
            handset = myPlan.handsets.firstOrNull()
        )
    }

}
