/*
 * Builds the UsageProgress values that the usage item converters rely on, and normalises time
 * amounts to minutes. with derives the progress from a usage VO and can fold a carry-over bucket
 * into the ratio. It then passes the result through trySecondsToMinute, which the percentage-based
 * converter also calls.
 */
package co.selrania.base.data.models.usage.builders

import co.selrania.base.data.models.mobile.UsageVo
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.toMinutes
import co.selrania.base.data.models.usage.UsageProgress

fun UsageProgress.Companion.with(
    usageVo: UsageVo,
    carryOverUsageVo: UsageVo? = null,
    amountUnit: AmountUnit? = null
): UsageProgress? {
    val finalUnit = amountUnit ?: AmountUnit.from(usageVo.unitType)
    // Returns null for a missing used percentage, or for a unit that neither the argument nor
    // unitType resolves; callers treat that as no item. An explicit amountUnit overrides the VO's
    // unit.
    return if (usageVo.usedPercentage == null || finalUnit == null) null
    else {
        UsageProgress(
            extra = carryOverUsageVo?.startUnits.safeToDouble(),
            extraRemaining = carryOverUsageVo?.remainingUnits.safeToDouble(),
            extraUsed = carryOverUsageVo?.usedUnits.safeToDouble(),
            percentage = usageVo.usedPercentage!!,
            remaining = usageVo.remainingUnits.safeToDouble(),
            start = usageVo.startUnits.safeToDouble(),
            used = usageVo.usedUnits.safeToDouble(),
            amountUnit = finalUnit,
            unit = usageVo.unitType,
            unlimited = usageVo.unlimited ?: false,
        ).let { progress ->
            // With carry-over units the ratio covers both the regular and the carried-over amounts
            val ratio = if (carryOverUsageVo != null) {
                val remaining = progress.remaining + progress.extraRemaining
                val used = progress.used + progress.extraUsed
                // Example: used 4, extraUsed 2, remaining 3 and extraRemaining 1 give 6 / (4 + 6)
                // = 0.6. With every amount at zero, the Double division yields NaN.
                used / (remaining + used)
            } else {
                // Without carry-over, the ratio is the VO's used percentage as reported.
                progress.percentage
            }
            // Only the seventh constructor value is replaced by the computed ratio
            progress.copy(
                progress.extra,
                progress.extraRemaining,
                progress.extraUsed,
                progress.percentage,
                progress.remaining,
                progress.start,
                ratio
            )
        }.let {
            if (it.amountUnit == AmountUnit.Seconds) {
                it.trySecondsToMinute()
            } else it
        }
    }
}

/**
 * Converts all six amounts with toMinutes and relabels unit and amountUnit, keeping percentage and
 * ratio as they are. Any other unit is returned unchanged. Because the result is then in Minutes,
 * a second call changes nothing, so both the callers' Seconds check and this one can run.
 */
fun UsageProgress.trySecondsToMinute(): UsageProgress {
    return if (amountUnit == AmountUnit.Seconds) {
        copy(
            start = start.toMinutes("seconds"),
            used = used.toMinutes("seconds"),
            remaining = remaining.toMinutes("seconds"),
            extra = extra.toMinutes("seconds"),
            extraRemaining = extraRemaining.toMinutes("seconds"),
            extraUsed = extraUsed.toMinutes("seconds"),
            unit = "minutes",
            amountUnit = AmountUnit.Minutes
        )
    } else this
}
