/*
 * Converts usage for a plan billed on spend. Unlimited plans with positive data are passed to the
 * unlimited handler. Otherwise monetary total, included and carry-over progress become donut
 * percentages. The donut is then filled either with gigabyte amounts derived from the plan's data
 * rate or with monetary amounts, and each choice comes with its own main item. Included data, text
 * and voice bundles follow as sorted secondary items.
 */
package co.selrania.base.dataproviders.usage.converters


import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.dataproviders.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.mybase.consult.model.UsageProgress
import co.selrania.base.mybase.consult.model.UsageType
import co.selrania.base.mybase.consult.model.converters.dataRate
import co.selrania.base.mybase.core.round
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan

/**
 * Shows the usage in GB when calls are unlimited and the plan has a data rate, otherwise as monetary amounts.
 */
internal fun handleBasedOnYou(data: UsageData, currentPlan: MyPlan): PlanSpecificUsage? {
    // The -1.0 default makes a missing total data entry fail this test. handleUnlimited is
    // therefore only reached when its checkNotNull will find progress.
    if (currentPlan.unlimited && (data.total?.data?.firstOrNull()?.progress?.start ?: -1.0) > 0.0) {
        return handleUnlimited(data)
    }
    val includedItem = data.included?.monetary?.firstOrNull()?.progress
    val carryOverItem = data.carryOver?.monetary?.firstOrNull()?.progress
    // Without a monetary total, no percentages can be computed, so the function returns null.
    val totalItem = data.total?.monetary?.firstOrNull()?.progress ?: return null
    // For example, start 20 and remaining 5 give 75 used and 25 remaining. A carry-over start of 4
    // gives 20 carry-over, and percentageRemaining is then 80, because it excludes only the
    // carry-over and not the used part.
    val percentageUsed = 100.0 - 100 * totalItem.remaining / totalItem.start
    val percentageCarryOver = 100 * (carryOverItem?.start ?: 0.0) / totalItem.start
    val percentageRemaining = 100.0 - percentageCarryOver
    val remaining = 100.0 - percentageUsed

    // Falls back to EUR when the total progress has no unit.
    val currency = totalItem.unit ?: "EUR"

    // True only when a Call detail exists and its value equals "unlimited" in any letter case.
    // Otherwise it is false.
    val unlimitedCalls = currentPlan
        .details
        .firstOrNull { it.type == DetailType.Call }
        ?.value
        ?.equals("unlimited", ignoreCase = true) ?: false

    val name = currentPlan.name

    // The zero percentage amounts are placeholders. Both branches below replace limit and
    // remaining through copy.
    val donutVisualisationData = DonutVisualisation(
        percentageUsed = percentageUsed,
        percentageCarryOver = percentageCarryOver,
        percentageRemaining = percentageRemaining,
        remaining = UsageAmount(
            amount = 0.0,
            unit = AmountUnit.Percentage
        ),
        limit = UsageAmount(
            amount = 0.0,
            unit = AmountUnit.Percentage
        ),
        remainingLabel = remaining.remainingPctToLabel(),
        name = name,
        carryOver = null,
        included = null,
        bundleName = null
    )

    // The gigabyte branch needs a Data detail with a rate, unlimited calls and a positive
    // dataRate. If any is missing, the monetary copy after the elvis operator is used, with the
    // total progress as the main item.
    val (tempDonutVisualisationData, tempUsageItem) = currentPlan.details.firstOrNull { it.type == DetailType.Data }
        ?.rate
        ?.takeIf { unlimitedCalls && ((it.dataRate() ?: 0.0) > 0.0) }
        ?.let { rate ->
            val rateTyped = rate.dataRate()!! * 1024
            // Each amount is divided by dataRate times 1024 and rounded to one decimal. For
            // example, a rate of 0.01 gives a divisor of 10.24, so a start of 20.48 becomes 2.0.
            val limitInGbs = round(totalItem.start / rateTyped, 1)
            val remainingInGbs = round(totalItem.remaining / rateTyped, 1)
            val includedInGbs = includedItem?.let { round(it.start / rateTyped, 1) }
            val carryOverInGbs = carryOverItem?.let { round(it.start / rateTyped, 1) }
            donutVisualisationData.copy(
                limit = UsageAmount(
                    amount = limitInGbs,
                    unit = AmountUnit.GB,
                    unitText = "gb"
                ),
                remaining = UsageAmount(
                    amount = remainingInGbs,
                    unit = AmountUnit.GB,
                    unitText = "gb"
                ),
                included = includedInGbs?.let {
                    UsageAmount(
                        amount = it,
                        unit = AmountUnit.GB,
                        unitText = "gb"
                    )
                },
                carryOver = carryOverInGbs?.let {
                    UsageAmount(
                        amount = it,
                        unit = AmountUnit.GB,
                        unitText = "gb"
                    )
                }
            ) to UsageItem(
                id = "boy",
                name = null,
                progress = UsageProgress(
                    amountUnit = AmountUnit.GB,
                    unit = "gb",
                    remaining = remainingInGbs,
                    start = limitInGbs
                ),
                type = UsageType.Data
            )
        } ?: donutVisualisationData.copy(
        limit = totalItem.start.priceAsAmount(currency),
        remaining = totalItem.remaining.priceAsAmount(currency),
        included = includedItem?.start?.priceAsAmount(currency),
        carryOver = carryOverItem?.start?.priceAsAmount(currency)
    ) to UsageItem(id = null, name = null, progress = totalItem, type = UsageType.Monetary)

    // Secondary items include only the data, text and voice lists. Monetary bundles are left out
    // because the main item already covers them.
    return PlanSpecificUsage(
        planType = UsagePlanType.BasedOnYou,
        visualisationData = tempDonutVisualisationData,
        item = tempUsageItem,
        others = (data.included?.let { it.data + it.text + it.voice } ?: emptyList())
            .sortedBundles()
    )
}

/**
 * Wraps a plain amount as a monetary UsageAmount carrying the given currency text.
 */
private fun Double.priceAsAmount(currency: String): UsageAmount =
    UsageAmount(
        amount = this,
        unit = AmountUnit.Monetary,
        unitText = currency
    )
