/*
 * Turns the result of creating a plan-change order into review data that pairs the current plan
 * overview with the new plan. An AdditionalInfoNeeded result is thrown as an exception. Any other
 * result is cast to OrderOverview. The new plan is then built from the order's price fields and
 * from the eligible product whose id matches productId.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.sales.ReviewOrderPlanData
import co.selrania.base.data.models.sales.ReviewPlan
import co.selrania.base.data.models.sales.ReviewPlanType
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.data.models.migration.AdditionalInfoNeeded
import co.selrania.base.data.models.migration.AdditionalInfoNeededException
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.mybase.migrations.OrderOverview
import co.selrania.base.data.models.product.omapi.isPostpaid

/**
 * Function that maps an [OrderOverview] object into [ReviewOrderPlanData].
 */
suspend fun buildReviewOrderPlanData(
    createOrderResult: CreateOrderResult,
    planOverviewData: PlanOverviewData,
    oldPlanData: PlanDetailData,
    eligibleProducts: List<EligibleProduct>,
    productId: String,
): ReviewOrderPlanData {
    // This check must come before the cast below; a result that is neither AdditionalInfoNeeded
    // nor an OrderOverview makes that cast throw ClassCastException.
    if (createOrderResult is AdditionalInfoNeeded) {
        throw AdditionalInfoNeededException(createOrderResult.data)
    }

    createOrderResult as OrderOverview

    // checkNotNull throws IllegalStateException when the order has no new plan or that plan has no
    // name; require throws IllegalArgumentException when no eligible product matches productId.
    val newPlanOrder = checkNotNull(createOrderResult.newPlan)
    val newPlanName = checkNotNull(newPlanOrder.name)
    val newPlanEligible = eligibleProducts.firstOrNull { it.productId == productId }
    require(newPlanEligible != null)

    // At most three characteristics, always in Data, Call, Text order, each taken from the first
    // detail of that type; a missing type or a null mapping is dropped.
    val characteristics = listOfNotNull(
        newPlanEligible
            .details
            .firstOrNull { it.type == DetailType.Data }
            ?.let(EligiblePlanCharacteristic::from),
        newPlanEligible
            .details
            .firstOrNull { it.type == DetailType.Call }
            ?.let(EligiblePlanCharacteristic::from),
        newPlanEligible
            .details
            .firstOrNull { it.type == DetailType.Text }
            ?.let(EligiblePlanCharacteristic::from),
    )

    val updatedNewPlan = ReviewPlan(
        id = newPlanOrder.id,
        name = newPlanName,
        type = ReviewPlanType.Updated,
        characteristics = characteristics,
        monthlyPrice = Price.from(
            amount = newPlanOrder.recurrent.safeToDouble(),
            currencyCode = newPlanOrder.currency,
            type = PriceType.Recurrent,
            zeroIsNull = !newPlanOrder.product.isPostpaid,
        ),
        discountedMonthlyPrice = newPlanOrder.recurrentDiscountedPrice,
        discountLabels = newPlanOrder.discountLabels.orEmpty(),
    )

    return ReviewOrderPlanData(
        currentPlan = planOverviewData,
        newPlan = updatedNewPlan,
    )
}
