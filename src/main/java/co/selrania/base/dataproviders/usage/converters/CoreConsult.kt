package co.selrania.base.dataproviders.usage.converters

import co.selrania.base.dataproviders.usage.UsageLabel
import co.selrania.base.data.models.usage.UsageItem

/**
 * Example: 10.0 gives AlmostEmpty, 10.1 gives null, and zero or a negative value gives UsedUp.
 */
internal fun Double.remainingPctToLabel(): UsageLabel? =
    when {
        this <= 0.0 -> UsageLabel.UsedUp
        this <= 10.0 -> UsageLabel.AlmostEmpty
        else -> null
    }

// Unlimited bundles sort last; used-up bundles (or those without a valid ratio) sort as 5.0
internal fun List<UsageItem>.sortedBundles(): List<UsageItem> =
    sortedBy {
        // The sort is ascending, so partly used bundles come first, fewest remaining first, ahead
        // of the 5.0 and 10.0 buckets.
        when {
            it.progress.unlimited -> 10.0
            it.progress.remaining / it.progress.start > 0.0 -> it.progress.remaining / it.progress.start
            else -> 5.0
        }
    }
