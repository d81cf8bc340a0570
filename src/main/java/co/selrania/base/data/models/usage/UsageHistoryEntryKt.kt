/*
 * Converts a data usage value to megabytes, then restates it in KB, MB or GB by size.
 */
@file:JvmName("UsageHistoryEntryKt")

package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.toMB

internal fun Double.toDataUsageAmount(unit: String): UsageAmount {
    val initialUnit = AmountUnit.MB
    val initialUsage = toMB(this, unit)

    // For example, 0.5 MB becomes 512 KB and 2048 MB becomes 2.0 GB, while values above 0.97 and
    // below 1000 stay in MB.
    val (amount, newUnit) = when {
        initialUsage <= 0.97 -> initialUsage * 1024 to AmountUnit.KB
        initialUsage < 1000.0 -> initialUsage to initialUnit
        else -> initialUsage / 1024 to AmountUnit.GB
    }

    return UsageAmount(
        amount = amount,
        unit = newUnit,
        type = UsageAmountType.Used,
    )
}
