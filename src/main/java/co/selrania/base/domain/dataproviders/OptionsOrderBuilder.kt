/*
 * Builds review data for an options-only order, in which the current plan stays the plan shown.
 * Options are filtered for prepaid users and then grouped by the provider. Totals that are not
 * positive are dropped. Termination fees are resolved against enabled options, and prepaid users
 * are also given their credit left after the one-time charge.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.OrderOverview
import co.selrania.base.data.models.migration.TerminationFee
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.omapi.contractType
import co.selrania.base.data.models.product.omapi.isPostpaid
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.data.models.sales.ReviewPlan
import co.selrania.base.data.models.sales.ReviewPlanType
import co.selrania.base.data.models.usage.UsageData

internal class OptionsOrderBuilder(private val user: UserInfo, private val provider: PlanDataProvider) {

    /**
     * The fifth positional argument and eBillWarning are always false here, and the result's
     * current plan is the given planOverview.
     */
    suspend operator fun invoke(order: OrderOverview, categories: List<EligibleOptionCategory>, planOverview: PlanOverviewData, myPlan: MyPlan, usageData: UsageData): ReviewOrderData {
        // The name falls back to myPlan.name when the order's plan has none, no characteristics
        // are attached, and Price.from gets true as its last flag for any product that is not
        // postpaid.
        val plan = ReviewPlan(
            order.currentPlan.id,
            order.currentPlan.name ?: myPlan.name,
            ReviewPlanType.Current,
            listOfNotNull<EligiblePlanCharacteristic>(),
            Price.from(order.currentPlan.recurrent?.safeToDouble(), order.currentPlan.currency,
                PriceType.Recurrent, !order.currentPlan.product.isPostpaid()
            ),
            order.currentPlan.recurrentDiscountedPrice,
            order.currentPlan.discountLabels ?: emptyList()
        )

        // Prepaid users only see options that are being activated or deactivated
        val options = order.options.filterNot {
            // An option is removed only when all three conditions hold, so postpaid users keep
            // every option whatever its status.
            user.contractType == ContractType.Prepaid
                    && it.status != EligibleOptionStatus.ToDeactivate
                    && it.status != EligibleOptionStatus.ToActivate
        }

        var monthly = order.monthlyPrice
        var oneTime = order.oneTimePrice

        // The negated comparison also drops NaN: amounts 0.0, -5.0 and NaN all become null, so a
        // missing charge and a zero charge look the same downstream.
        if (monthly != null && !(monthly.amount > 0.0)) monthly = null
        if (oneTime != null && !(oneTime.amount > 0.0)) oneTime = null

        // Only enabled options are searched, unlike PlanOrderBuilder, which checks handsets first,
        // and product ids with no matching option are silently skipped.
        val terminationFees = order.productsWithTerminationFee.mapNotNull { productId ->
            myPlan.enabledOptions.firstOrNull { eligibleOption ->
                eligibleOption.id == productId
            }?.let { eligibleOption ->
                TerminationFee.from(eligibleOption)
            }
        }

        // Credit 10.0 with a one-time charge of 3.5 gives 6.5 in the credit's currency, and credit
        // 2.0 against 5.0 gives -3.0; with no positive one-time charge there is no value.
        val remainingCredit = if (user.contractType == ContractType.Prepaid && usageData.credit != null && oneTime != null) {
            Price.from(usageData.credit.amount - oneTime.amount, usageData.credit.currencyCode, PriceType.OneTime, false)
        } else null

        // The order type comes from the current plan's product and defaults to Postpaid when
        // unknown, and the handset is the first in myPlan or null.
        return ReviewOrderData(
            order.id,
            plan,
            order.currentPlan.product.contractType ?: ContractType.Postpaid,
            provider.groupOptions(options, categories),
            false,
            monthly,
            oneTime,
            terminationFees,
            order.hasContractSummary,
            eBillWarning = false,
            remainingCredit = remainingCredit,
            currentPlan = planOverview,
            handset = myPlan.handsets.firstOrNull()
        )
    }

}
