/*
 * Maps a BubbleVisualisation to a BubbleModel with a fixed "used" subtitle and an optional prefix.
 */
package co.selrania.base.usage.overview.visualisations.bubble

import co.selrania.base.R
import co.selrania.base.data.models.usage.BubbleVisualisation
import co.selrania.base.model.Text
import co.selrania.base.model.toText

fun BubbleVisualisation.toBubbleModel(prefix: Text? = null) = BubbleModel(
    usage = amount,
    subTitle = Text.fromStringRes(R.string.usage_overview_bubble_used),
    usagePrefix = prefix,
    body = bundleTitle?.takeIf {
        // A null or blank bundleTitle leaves body null.
        it.isNotBlank()
    }?.toText(),
)
