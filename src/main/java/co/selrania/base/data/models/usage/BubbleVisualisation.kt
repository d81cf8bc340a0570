/*
 * A serializable usage visualisation that pairs an amount with an optional bundle title.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class BubbleVisualisation(
    val amount: UsageAmount,
    val bundleTitle: String?
) : UsageVisualisation()
