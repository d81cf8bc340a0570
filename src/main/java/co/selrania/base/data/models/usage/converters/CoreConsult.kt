/*
 * Holds shared converter helpers for donut labels and for ordering bundle lists by how much is
 * left.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageLabel

/**
 * Both bounds are inclusive: 0 or below gives UsedUp, up to 10.0 gives AlmostEmpty, and anything
 * higher gives no label.
 */
internal fun Double.remainingPctToLabel(): UsageLabel? {
    return if (this <= 0.0) {
        UsageLabel.UsedUp
    } else if (this <= 10.0) {
        UsageLabel.AlmostEmpty
    } else {
        null
    }
}

/**
 * Ascending keys list bundles with some left first, smallest remaining/start fraction first, then
 * empty bundles (5.0), then unlimited ones (10.0).
 */
internal fun List<UsageItem>.sortedBundles(): List<UsageItem> =
    sortedBy {
        val unlimitedValue = 10.0
        val zeroValue = 5.0
        val bundle = it

        if (it.progress.unlimited) {
            return@sortedBy unlimitedValue
        } else {
            val remainingPct = bundle.progress.remaining / bundle.progress.start
            if (remainingPct > 0) {
                return@sortedBy remainingPct
            } else {
                return@sortedBy zeroValue
            }
        }
    }
