/*
 * Builds a UsageProgress from a usage value object, optionally merging a carry-over item's
 * amounts. When carry-over is given, the used percentage is recomputed across both sources. Every
 * result stated in seconds is rescaled to minutes by trySecondsToMinute before it is returned.
 */
package co.selrania.base.mybase.consult.model.builders


import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.mybase.consult.model.UsageProgress
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.core.toMinutes
import co.selrania.base.data.models.mobile.UsageVo

fun UsageProgress.Companion.with(
    usageVo: UsageVo,
    carryOverUsageVo: UsageVo? = null,
    amountUnit: AmountUnit? = null
): UsageProgress? {
    // An explicit amountUnit overrides the one parsed from the item's unit type.
    val usageAmountUnit = amountUnit ?: AmountUnit.from(usageVo.unitType)
    val percentage = usageVo.usedPercentage
    if (usageAmountUnit == null || percentage == null) return null

    // The first build gathers the parsed amounts so the aggregate percentage can read remaining
    // and used values from both sources.
    val notUsedCarryOverItems = UsageProgress(
        extra = carryOverUsageVo?.startUnits.safeToDouble(),
        extraRemaining = carryOverUsageVo?.remainingUnits.safeToDouble(),
        extraUsed = carryOverUsageVo?.usedUnits.safeToDouble(),
        percentage = percentage,
        remaining = usageVo.remainingUnits.safeToDouble(),
        start = usageVo.startUnits.safeToDouble(),
        used = usageVo.usedUnits.safeToDouble(),
        amountUnit = usageAmountUnit,
        unit = usageVo.unitType,
        unlimited = usageVo.unlimited ?: false
    )
    // Aggregate share of used units. For example, remaining 30 plus extraRemaining 20 is 50, and
    // used 70 plus extraUsed 30 is 100, which gives 100 / (50 + 100) ≈ 0.667. Without carry-over,
    // the item's own percentage is kept.
    val usedPercentage = carryOverUsageVo?.run {
        val totalUnits = notUsedCarryOverItems.remaining + notUsedCarryOverItems.extraRemaining
        val totalUsedUnits = notUsedCarryOverItems.used + notUsedCarryOverItems.extraUsed
        totalUsedUnits / (totalUnits + totalUsedUnits)
    } ?: notUsedCarryOverItems.percentage
    // Com carry over, a porcentagem utilizada é calculada de forma agregada a partir deste item

    return UsageProgress(
        notUsedCarryOverItems.extra,
        notUsedCarryOverItems.extraRemaining,
        notUsedCarryOverItems.extraUsed,
        notUsedCarryOverItems.percentage,
        notUsedCarryOverItems.remaining,
        notUsedCarryOverItems.start,
        usedPercentage,
        notUsedCarryOverItems.used,
        usageAmountUnit,
        notUsedCarryOverItems.unit,
        notUsedCarryOverItems.unlimited
    ).let { if (it.amountUnit == AmountUnit.Seconds) it.trySecondsToMinute() else it }
}

/**
 * All six amounts and unit are converted together, so the unit text matches the numbers. Any
 * other unit returns the receiver unchanged.
 */
fun UsageProgress.trySecondsToMinute(): UsageProgress =
    if (this.amountUnit == AmountUnit.Seconds) {
        // Each amount is passed to toMinutes with "seconds" as its source unit, and the unit name
        // is set to the lowercased "minutes".
        this.copy(
            amountUnit = AmountUnit.Minutes,
            unit = AmountUnit.Minutes.name.lowercase(),
            used = this.used.toMinutes(AmountUnit.Seconds.name.lowercase()),
            remaining = this.remaining.toMinutes(AmountUnit.Seconds.name.lowercase()),
            start = this.start.toMinutes(AmountUnit.Seconds.name.lowercase()),
            extra = this.extra.toMinutes(AmountUnit.Seconds.name.lowercase()),
            extraUsed = this.extraUsed.toMinutes(AmountUnit.Seconds.name.lowercase()),
            extraRemaining = this.extraRemaining.toMinutes(AmountUnit.Seconds.name.lowercase())
        )
    } else {
        this
    }
