/*
 * Builds based-on-you usage around one monetary progress, whose percentages fill a donut. The
 * donut's amounts are then shown either in GB, converted through the plan's data rate, or as
 * prices. Included data, text and voice bundles are sorted and listed.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.round
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageProgress
import co.selrania.base.data.models.usage.UsageType

/**
 * Handles based on you consult logic and visualisation.
 *
 * Unlimited plans with total data fall back to [handleUnlimited].
 * Usage is shown in GB when calls are unlimited and a data rate is known,
 * as monetary amounts otherwise.
 */
internal fun handleBasedOnYou(
    data: UsageData,
    currentPlan: MyPlan,
    splitCarryOver: Boolean = false
): PlanSpecificUsage? {
    if (currentPlan.unlimited) {
        val unlimitedDataStart = data.total
            ?.data
            ?.firstOrNull()
            ?.progress
            ?.start
            ?: -1.0
        // The -1.0 fallback keeps plans without a total data start on this path, because only a
        // positive start delegates.
        if (unlimitedDataStart > 0) {
            return handleUnlimited(data)
        }
    }

    val includedMonetary = data.included?.monetary?.firstOrNull()?.progress
    val carryOverMonetary = data.carryOver?.monetary?.firstOrNull()?.progress
    // splitCarryOver reads the included monetary progress instead of the total one; if it is
    // missing, null is returned.
    val monetary = (if (splitCarryOver) data.included?.monetary?.firstOrNull()?.progress else data.total?.monetary?.firstOrNull()?.progress) ?: return null
    // This is the used share in percent: start 20 and remaining 5 give 100 - 25 = 75.
    val monetaryUsedPct = 100 - monetary.remaining * 100 / monetary.start
    // This is the carry-over start as a share of the chosen start: 4 of 20 gives 20, leaving 80
    // for remainingPct.
    val carryOverPct = (carryOverMonetary?.start ?: 0.0) * 100 / monetary.start
    val remainingPct = 100 - carryOverPct
    val currency = monetary.unit ?: "EUR"

    // Calls count as unlimited only when the Call detail's value is "unlimited", ignoring case; a
    // missing detail or value gives false.
    val unlimitedCalls = currentPlan.details.find { detail -> detail.type == DetailType.Call }
        ?.value?.equals("unlimited", true) == true

    // The amounts start as zero percentages and are replaced by copy below. The label uses the
    // remaining share, so 75 used gives 25 and no label.
    val visualisation1 = DonutVisualisation(
        monetaryUsedPct,
        carryOverPct,
        remainingPct,
        UsageAmount(
            amount = 0.0,
            unit = AmountUnit.Percentage,
        ),
        UsageAmount(
            amount = 0.0,
            unit = AmountUnit.Percentage,
        ),
        (100 - monetaryUsedPct).remainingPctToLabel(),
        currentPlan.name,
        null,
        null,
        null,
    )

    val rate = currentPlan.details.find { it.type == DetailType.Data }?.rate

    val correctedVisualisation: DonutVisualisation
    val consultItem: UsageItem
    // GB is used only with unlimited calls and a positive data rate, and that check also lets the
    // !! below hold.
    if (unlimitedCalls && rate != null && (rate.dataRate() ?: 0.0) > 0.0) {
        // convert to GB
        val conversion = rate.dataRate()!! * 1024
        // Amounts are divided by the rate times 1024 and passed through round(1); with a rate of
        // 0.01, a start of 20 becomes 20 / 10.24 ≈ 1.95 before rounding.
        val total = (monetary.start / conversion).round(1)
        val leftover = (monetary.remaining / conversion).round(1)
        val carryOver = carryOverMonetary?.let { (it.start / conversion).round(1) }
        val included = includedMonetary?.let { (it.start / conversion).round(1) }

        correctedVisualisation = visualisation1.copy(
            remainingAmount = UsageAmount(
                amount = leftover,
                unit = AmountUnit.GB,
                rawUnit = "gb"
            ),
            totalAmount = UsageAmount(
                amount = total,
                unit = AmountUnit.GB,
                rawUnit = "gb"
            ),
            originalCarriedOver = carryOver?.let {
                UsageAmount(amount = it, unit = AmountUnit.GB, rawUnit = "gb")
            },
            originalBundle = included?.let {
                UsageAmount(amount = it, unit = AmountUnit.GB, rawUnit = "gb")
            }
        )
        consultItem = UsageItem(
            "boy",
            null,
            progress = UsageProgress(
                remaining = leftover,
                start = total,
                amountUnit = AmountUnit.GB,
                unit = "gb",
            ),
            type = UsageType.Data,
        )
    } else {
        // Otherwise the same values stay monetary, and the carry-over and bundle amounts are null
        // when their progress is missing.
        correctedVisualisation = visualisation1.copy(
            remainingAmount = monetary.remaining.priceAsAmount(currency),
            totalAmount = monetary.start.priceAsAmount(currency),
            originalCarriedOver = carryOverMonetary?.start?.priceAsAmount(currency),
            originalBundle = includedMonetary?.start?.priceAsAmount(currency)
        )
        consultItem = UsageItem(
            null,
            null,
            progress = monetary,
            type = UsageType.Monetary,
        )
    }

    // Monetary bundles are left out of this list, and a missing included section ends as an empty
    // list.
    val includedBundles: List<UsageItem>? = data.included?.let { included ->
        listOf(
            included.data,
            included.text,
            included.voice,
        ).flatten()
    }

    val usedBundles = (includedBundles ?: emptyList()).sortedBundles()

    return PlanSpecificUsage(
        planType = UsagePlanType.BasedOnYou,
        visualisation = correctedVisualisation,
        visualisationItem = consultItem,
        includedBundles = usedBundles,
    )
}

/**
 * Wraps an amount as a monetary UsageAmount whose raw unit is the currency code.
 */
private fun Double.priceAsAmount(
    currency: String
): UsageAmount {
    return UsageAmount(
        amount = this,
        unit = AmountUnit.Monetary,
        rawUnit = currency,
    )
}
