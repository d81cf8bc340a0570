/*
 * Assembles the usage-overview model from usage data, the plan, user info, out-of-bundle state and
 * transactions. It first asks the provider for plan-specific usage, and without it only the first
 * name and the transaction flag are filled. Otherwise included bundles and option items are
 * merged, sorted and mapped to display bundles, which the plan type then trims or hides.
 */
package co.selrania.base.dataproviders.usage


import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.usage.converters.remainingPctToLabel
import co.selrania.base.dataproviders.usage.converters.sortedBundles
import co.selrania.base.dataproviders.usage.converters.UsagePlanType
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.mybase.consult.model.converters.getIncludedNameForConsultItem
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.repositories.user.model.UserInfo

internal class UsageOverviewUsageDataBuilder(
    private val provider: UsageDataProvider
) {
    fun build(
        data: UsageData,
        plan: MyPlan,
        userInfo: UserInfo,
        state: OutOfBundleState,
        transactions: List<TransactionVo>
    ): UsageOverviewUsageData {
        // A null result returns early: every plan-dependent field is null and warnings are not
        // passed, so the constructor's default applies.
        val usage = provider.getPlanSpecificUsage(plan, data)
            ?: return UsageOverviewUsageData(
                firstName = userInfo.firstName,
                planType = null,
                renewalTimestamp = null,
                usageVisualisation = null,
                bundleUsage = null,
                outOfBundle = null,
                outOfBundleState = null,
                hasTransactions = transactions.isNotEmpty()
            )

        // Option items without a name get the included name of their option
        val optionBundles = data.options.flatMap { option ->
            option.usage?.asList()?.map { item ->
                if (item.name.isNullOrBlank()) {
                    item.copy(
                        name = getIncludedNameForConsultItem(option.option, item, provider.app.language.value)
                    )
                } else {
                    item
                }
            } ?: emptyList()
        }

        // Sorting happens before mapping and before the later take(5), so sortedBundles decides
        // which bundles make up the visible first five.
        val bundles = (usage.includedBundles + optionBundles).sortedBundles()
            .map {
                val progress = it.progress
                // Multiplying before dividing keeps precision when the values are whole numbers:
                // remaining 30 of start 120 gives 25, not 0.
                val remainingPct = 100 * progress.remaining / progress.start
                // The product's included name is only a fallback, because the subtitle prefers the
                // item's own name, then this name, then an empty string.
                val includedName = data.product?.let { product ->
                    getIncludedNameForConsultItem(product, it, provider.app.language.value)
                }
                UsageBundle(
                    amount = UsageAmount(
                        amount = progress.remaining,
                        unit = AmountUnit.from(progress.unit)!!,
                        rawUnit = progress.unit
                    ),
                    subTitle = it.name ?: includedName ?: "",
                    type = it.type,
                    usageLabel = remainingPct.remainingPctToLabel(),
                    isUnlimited = progress.unlimited
                )
            }

        // At most five bundles are shown, and none for BasedOnYou plans. Out-of-bundle is kept
        // only when its amount is positive and the plan is not Base0, and the renewal time is set
        // only for postpaid plans.
        return UsageOverviewUsageData(
            firstName = userInfo.firstName,
            planType = usage.planType,
            renewalTimestamp = if (usage.planType.isPostpaid()) data.expiryDate else null,
            usageVisualisation = usage.visualisation,
            bundleUsage = bundles
                .take(5)
                .takeIf { usage.planType != UsagePlanType.BasedOnYou },
            outOfBundle = data
                .outOfBundle
                ?.takeIf { it.amount > 0 }
                ?.takeUnless { usage.planType == UsagePlanType.Base0 },
            outOfBundleState = state,
            hasTransactions = transactions.isNotEmpty(),
            warnings = usage.warnings
        )
    }
}
