/*
 * Turns usage data and a plan into the usage detail model. Plan-specific buckets and option
 * buckets, with localized names, each become a bundle with an amount, a percentage left and an
 * expiry. Unlimited product specifications are appended after them as bundles without an amount.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.migration.from
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageDetailBundle
import co.selrania.base.data.models.usage.UsageDetailData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.data.models.usage.converters.getIncludedNameForConsultItem
import co.selrania.base.data.models.usage.converters.remainingPctToLabel
import kotlin.math.roundToInt

internal fun UsageDataProvider.buildUsageDetail(
    data: UsageData,
    plan: MyPlan,
    subscriptions: List<SubscriptionVo>,
    transactions: List<TransactionVo>,
): UsageDetailData {

    val boyUsageBlock = buildBoYUsageBlock(data)
    val language = app.language.value
    // True when either list has entries. It is reported even on the early empty return.
    val hasData = subscriptions.isNotEmpty() || transactions.isNotEmpty()
    val hasLowRate = data.getDataJumpUsageForMonetaryPlanRate(plan) != null
    val usage = getPlanSpecificUsage(plan, data, hasLowRate)
    // Without plan-specific usage there is nothing to list, so all fields are empty except the
    // transaction flag.
    if (usage == null) {
        return UsageDetailData(
            dataJumpUsage = null,
            planType = null,
            lastUpdated = null,
            bundles = emptyList(),
            remainingUsageBlock = null,
            hasPayByMobileTransactions = hasData,
        )
    }
    val allBuckets = mutableListOf<UsageItem>()
    // The visualisation item, when present, comes first, then the included bundles, then option
    // buckets in option order.
    allBuckets.addAll(listOfNotNull(usage.visualisationItem) + usage.includedBundles)
    data.options.forEach { option ->
        val names = option.usage?.asList()?.map {
            it.copy(name = option.option.getIncludedNameForConsultItem(it, language))
        } ?: emptyList()
        allBuckets.addAll(names)
    }

    var bundles = allBuckets.mapNotNull {
        // Buckets whose unit is not a known AmountUnit are dropped entirely.
        val amountUnit = AmountUnit.from(it.progress.unit) ?: return@mapNotNull null
        val isUnlimited = it.progress.unlimited
        // The blank check binds only to the product-derived name. A blank name on the item itself
        // is kept as is.
        val progressName = it.name ?: data.product?.let { prod ->
            prod.getIncludedNameForConsultItem(it, language)
        }?.takeUnless(String::isNullOrBlank)
        // Example: remaining 250 of start 1000 gives 25. Unlimited, used-type and zero-start
        // buckets get null, which also avoids dividing by zero.
        val relativeProgress = if (!isUnlimited && it.progress.type != UsageAmountType.Used && it.progress.start > 0) {
            (100 * (it.progress.remaining / it.progress.start)).roundToInt()
        }
        else null

        UsageDetailBundle(
            title = progressName,
            type = it.type,
            amount = UsageAmount(
                amount = when (it.progress.type) {
                    // The shown amount follows the bucket's amount type, so used-type buckets
                    // report consumption rather than what is left.
                    UsageAmountType.Remaining -> it.progress.remaining
                    UsageAmountType.Used -> it.progress.used
                },
                type = it.progress.type,
                unit = amountUnit,
                rawUnit = it.progress.unit
            ),
            isUnlimited = isUnlimited,
            percentageLeft = relativeProgress,
            usageLabel = relativeProgress?.toDouble()?.remainingPctToLabel(),
            expirationTimestamp = it.expiryDate ?: data.expiryDate
        )
    }

    // Only unlimited product specifications are listed as extra bundles
    val products = data.product?.services?.sortedBy {
        // Services with no weight, or an unparsable one, sort before weighted ones.
        it.experience?.weight?.safeToDouble()
    }?.mapNotNull { service ->
        service.specifications?.sortedBy { spec ->
            spec.weight?.safeToDouble()
        }?.mapNotNull { spec ->
            ProductDetail.from(language, service, spec, data.product)
        }?.filter { it.value.equals("unlimited", ignoreCase = true) }
    }?.flatten() ?: emptyList()

    // These bundles carry no amount or percentage, and they take the overall data expiry.
    var productDetails = products.mapNotNull { prod ->
        val type = when (prod.type) {
            // General and Mms details have no usage type, so they are skipped.
            DetailType.General, DetailType.Mms -> null
            DetailType.Data -> UsageType.Data
            DetailType.Credit -> UsageType.Monetary
            DetailType.Call -> UsageType.Calls
            DetailType.Text -> UsageType.Text
        }
        type?.let {
            UsageDetailBundle(
                title = prod.title,
                type = it,
                amount = null,
                isUnlimited = true,
                percentageLeft = null,
                usageLabel = null,
                expirationTimestamp = data.expiryDate
            )
        }
    }

    // The data-jump usage is computed again here rather than reusing the earlier null check.
    return UsageDetailData(
        dataJumpUsage = data.getDataJumpUsageForMonetaryPlanRate(plan),
        planType = usage.planType,
        lastUpdated = data.lastUpdatedDate,
        bundles = listOf(
            *bundles.toTypedArray(),
            *productDetails.toTypedArray()
        ),
        remainingUsageBlock = boyUsageBlock,
        hasPayByMobileTransactions = hasData,
    )
}
