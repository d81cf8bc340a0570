/*
 * Builds the review screen data for an order that only changes options on the current plan. The
 * current plan becomes a Current ReviewPlan, with its recurring price flagged prepaid whenever the
 * product is not postpaid. The order's options are filtered by contract type and then grouped by
 * PlanDataProvider. Zero prices are dropped, and termination fees are resolved against the enabled
 * options. For prepaid users, the credit left after the upfront charge is computed locally.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.sales.ReviewPlan
import co.selrania.base.data.models.sales.ReviewPlanType
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.mybase.migrations.OrderOverview
import co.selrania.base.mybase.migrations.TerminationFee
import co.selrania.base.repositories.user.usecase.getContractType
import co.selrania.base.data.models.product.omapi.isPostpaid
import co.selrania.base.repositories.user.model.ContractType
import co.selrania.base.repositories.user.model.UserInfo

internal class CreateOptionsOrderLambda(
    private val user: UserInfo,
    private val provider: PlanDataProvider,
) {

    suspend operator fun invoke(
        order: OrderOverview,
        categories: List<EligibleOptionCategory>,
        planOverview: PlanOverviewData,
        myPlan: MyPlan,
        usageData: UsageData,
    ): ReviewOrderData {
        val currentPlan = order.currentPlan
        // The name falls back to the MyPlan name when the order's current plan has none. No
        // features are attached.
        val plan = ReviewPlan(
            id = currentPlan.id,
            name = currentPlan.name ?: myPlan.name,
            type = ReviewPlanType.Current,
            features = listOfNotNull(),
            recurringPrice = Price.from(
                valueAsFloat = currentPlan.recurrent?.safeToDouble(),
                currencyCode = currentPlan.currency,
                type = PriceType.Recurrent,
                isPrepaid = !currentPlan.product.isPostpaid,
            ),
            discountedPrice = currentPlan.recurrentDiscountedPrice,
            discountLabels = currentPlan.discountLabels.orEmpty(),
        )

        // When prepaid, keep only options that are being activated or deactivated
        val options = order.options.filter {
            // Postpaid and other non-prepaid users keep every option. Prepaid users drop any
            // option whose status is neither ToActivate nor ToDeactivate.
            !(user.contractType == ContractType.Prepaid &&
                    (it.status != EligibleOptionStatus.ToDeactivate && it.status != EligibleOptionStatus.ToActivate))
        }

        // A missing price, or an amount of zero or less, becomes null, so no monthly or upfront
        // price is passed on.
        val totalPrice = order.monthlyPrice?.takeIf { it.amount > 0 }
        val upfrontPrice = order.oneTimePrice?.takeIf {
            it.amount > 0
        }

        // Product ids with no matching enabled option are silently dropped. Handsets are not
        // searched here.
        val terminationFees = order.productsWithTerminationFee.mapNotNull { productId ->
            myPlan.enabledOptions.find { it.id == productId }
        }.map { TerminationFee.from(it) }

        val installmentLeft = run {
            val creditPrice = usageData.credit
            // Applies only when all three hold. For example, credit 20 and upfront 5 gives a
            // one-time price of 15. Nothing clamps the result, so credit 3 and upfront 5 gives -2.
            if (user.contractType == ContractType.Prepaid && creditPrice != null && upfrontPrice != null) {
                // for prepaid we calculate it locally
                return@run Price.from(
                    valueAsFloat = creditPrice.amount - upfrontPrice.amount,
                    currencyCode = creditPrice.currencyCode,
                    type = PriceType.OneTime,
                    isPrepaid = false,
                )
            } else {
                // Postpaid orders, or a missing credit or upfront price, report no installment
                // left.
                null
            }
        }

        // The info box is never hidden for option orders, and only the first handset is shown.
        return ReviewOrderData(
            orderId = order.id,
            plan = plan,
            contractType = currentPlan.product.getContractType(),
            groupedOptions = provider.groupOptions(options, categories),
            monthlyPrice = totalPrice,
            upfrontPrice = upfrontPrice,
            terminationFees = terminationFees,
            isContractSummaryAvailable = order.hasContractSummary,
            shouldHideInfoBox = false,
            installmentLeft = installmentLeft,
            currentPlanData = planOverview,
            handset = myPlan.handsets.firstOrNull(),
        )
    }
}
