/*
 * Turns one usage snapshot, the user's plan and the pay-by-mobile subscriptions and transactions
 * into a single UsageDetailData. It asks the provider for the pay-by-mobile usage block and the
 * plan-specific usage, and returns early with no bundles when the latter is null. Otherwise it
 * maps plan, included and renamed option items into bundles with amounts and percentages. It then
 * appends one unlimited bundle per matching product specification.
 */
package co.selrania.base.dataproviders.usage

import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.usage.converters.remainingPctToLabel
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.mybase.consult.model.UsageType
import co.selrania.base.mybase.consult.model.converters.getIncludedNameForConsultItem
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.mybase.migrations.from
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import kotlin.math.roundToInt

/**
 * Builds the [UsageDetailData] from the usage data, the plan and the
 * pay-by-mobile subscriptions and transactions.
 */
internal class UsageDetailCombiner(private val provider: UsageDataProvider) {

    /**
     * The subscription and transaction lists are only checked for emptiness here, and their
     * contents never reach the result.
     */
    suspend operator fun invoke(
        usageData: UsageData,
        user: MyPlan,
        subscriptions: List<SubscriptionVo>,
        transactions: List<TransactionVo>,
    ): UsageDetailData {
        val boyUsageBlock = provider.buildBoYUsageBlock(usageData)
        val currentLanguage = provider.app.language.value
        val hasBoYUsage = subscriptions.isNotEmpty() || transactions.isNotEmpty()

        // Without plan-specific usage there are no bundles and no BoY block, but
        // hasPayByMobileTransactions still reports whether any subscriptions or transactions exist.
        val result = provider.getPlanSpecificUsage(user, usageData)
            ?: return UsageDetailData(
                planType = null,
                lastUpdated = null,
                bundles = emptyList(),
                remainingUsageBlock = null,
                hasPayByMobileTransactions = hasBoYUsage,
            )

        // Gathers the usage items of every option, each renamed for the current language, so the
        // step below maps them like plan bundles.
        val featureDetails = mutableListOf<UsageItem>()
        usageData.options.forEach { option ->
            val items = option.usage?.asList()?.map {
                // The name comes from the option and the item and replaces whatever name the item
                // carried; an option with no usage adds nothing.
                val name = getIncludedNameForConsultItem(option.option, it, currentLanguage)
                it.copy(name = name)
            }.orEmpty()
            featureDetails.addAll(items)
        }

        // Order is kept: the visualisation item if present, then included bundles, then option
        // items. Any item whose progress unit has no AmountUnit is dropped.
        val allBundles = listOfNotNull(result.visualisationItem)
            .plus(result.includedBundles)
            .plus(featureDetails)
            .mapNotNull { bundle ->
                val amountUnit = AmountUnit.from(bundle.progress.unit) ?: return@mapNotNull null
                val isUnlimited = bundle.progress.unlimited
                // Falls back to a name derived from the product when the bundle has none. A blank
                // derived name becomes null, and a missing product leaves the title null.
                val name = bundle.name
                    ?: usageData.product?.let { getIncludedNameForConsultItem(it, bundle, currentLanguage) }
                        ?.ifBlank { null }

                // Only limited, remaining-type bundles with a positive start get a percentage, and
                // the positive start also avoids dividing by zero. For example, 2.5 remaining of
                // 10.0 gives round(25.0) = 25, and the label is derived from that same value.
                val remainingPct = if (!isUnlimited && bundle.progress.type != UsageAmountType.Used && bundle.progress.start > 0.0) {
                    (100 * (bundle.progress.remaining / bundle.progress.start)).roundToInt()
                } else null

                val amountType = bundle.type
                val amountValue = when (bundle.progress.type) {
                    UsageAmountType.Remaining -> bundle.progress.remaining
                    UsageAmountType.Used -> bundle.progress.used
                }

                // A bundle whose unit maps to no AmountUnit is left out above.
                UsageDetailBundle(
                    title = name,
                    type = amountType,
                    amount = UsageAmount(
                        amount = amountValue,
                        unit = amountUnit,
                        rawUnit = bundle.progress.unit,
                        type = bundle.progress.type,
                    ),
                    isUnlimited = isUnlimited,
                    percentageLeft = remainingPct,
                    usageLabel = remainingPct?.toDouble()?.remainingPctToLabel(),
                    expirationTimestamp = bundle.expiryDate ?: usageData.expiryDate,
                )
            }

        // Adds bundles for product specifications whose value is "unlimited" in any letter case.
        // Services are taken in ascending weight and their specifications in ascending weight, so
        // the output follows those weights.
        val specificUsage = usageData.product
            ?.services
            ?.sortedBy { it.experience?.weight?.safeToDouble() }
            ?.flatMap { openCsService ->
                openCsService
                    .specifications
                    .orEmpty()
                    .sortedBy { it.weight?.safeToDouble() }
                    .mapNotNull { ProductDetail.from(currentLanguage, openCsService, it, usageData.product) }
                    .filter { it.value.equals("unlimited", ignoreCase = true) }
            }
            .orEmpty()
            .mapNotNull { detail ->
                val type = when (detail.type) {
                    DetailType.Call -> UsageType.Calls
                    DetailType.Data -> UsageType.Data
                    DetailType.Credit -> UsageType.Monetary
                    DetailType.Text -> UsageType.Text
                    // General and Mms details have no UsageType here, so they produce no bundle.
                    DetailType.General, DetailType.Mms -> return@mapNotNull null
                }

                UsageDetailBundle(
                    title = detail.title,
                    isUnlimited = true,
                    type = type,
                    amount = null,
                    percentageLeft = null,
                    usageLabel = null,
                    expirationTimestamp = usageData.expiryDate,
                )
            }

        // Option and plan bundles come first, followed by the unlimited product bundles.
        // lastUpdated comes from the usage data, while planType comes from the plan-specific
        // result.
        return UsageDetailData(
            planType = result.planType,
            lastUpdated = usageData.lastUpdatedDate,
            bundles = allBundles + specificUsage,
            hasPayByMobileTransactions = hasBoYUsage,
            remainingUsageBlock = boyUsageBlock,
        )
    }
}
