/*
 * Turns the result of creating an order into review data. The review pairs the current plan
 * overview with the new plan selected by the id given at construction. The new plan's
 * characteristics come from the matching eligible product, and its price comes from the order
 * overview.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.migration.AdditionalInfoNeeded
import co.selrania.base.data.models.migration.AdditionalInfoNeededException
import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.EligibleProduct
import co.selrania.base.data.models.migration.OrderOverview
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.from
import co.selrania.base.data.models.product.omapi.isPostpaid
import co.selrania.base.data.models.sales.ReviewOrderPlanData
import co.selrania.base.data.models.sales.ReviewPlan
import co.selrania.base.data.models.sales.ReviewPlanType

class ReviewOrderPlanMapper(private val newPlanId: String) {

    operator fun invoke(
        result: CreateOrderResult, 
        data: PlanOverviewData, 
        eligiblePlans: List<EligibleProduct>
    ): ReviewOrderPlanData {
        // An order that still needs information is rethrown as an exception carrying its data, and
        // any result that is not an OrderOverview fails the cast below with ClassCastException.
        if (result is AdditionalInfoNeeded)
            throw AdditionalInfoNeededException(result.data)

        result as OrderOverview
        // A missing new plan or plan name raises IllegalStateException, and a plan id absent from
        // the eligible list raises IllegalArgumentException.
        val newPlan = checkNotNull(result.newPlan)
        checkNotNull(newPlan.name)

        val eligibleProduct = eligiblePlans.firstOrNull { it.productId == newPlanId }
        require(eligibleProduct != null)

        // Holds at most three items, in Data, Call, Text order, each taken from the first detail
        // of its type, and a missing type is simply skipped.
        val characteristics = listOfNotNull(
            eligibleProduct.details
                .firstOrNull { it.type == DetailType.Data }
                ?.let { EligiblePlanCharacteristic.from(it) },
            eligibleProduct.details
                .firstOrNull { it.type == DetailType.Call }
                ?.let { EligiblePlanCharacteristic.from(it) },
            eligibleProduct.details
                .firstOrNull { it.type == DetailType.Text }
                ?.let { EligiblePlanCharacteristic.from(it) }
        )

        // Null discount labels become an empty list.
        val planReview = ReviewPlan(
            id = newPlan.id,
            name = newPlan.name,
            monthlyPrice = Price.from(
                amount = newPlan.recurrent.safeToDouble(),
                currencyCode = newPlan.currency,
                type = PriceType.Recurrent,
            ),
            type = ReviewPlanType.Updated,
            characteristics = characteristics,
            discountLabels = newPlan.discountLabels ?: listOf(),
            discountedMonthlyPrice = newPlan.recurrentDiscountedPrice
        )

        // ReviewOrderPlanData
        return ReviewOrderPlanData(
            currentPlan = data,
            newPlan = planReview
        )
    }
}
