/*
 * Serializable record of one usage entry: amount, type, subtitle, optional label, unlimited flag.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class UsageBundle(
    val amount: UsageAmount,
    val subTitle: String,
    val type: UsageType,
    val usageLabel: UsageLabel?,
    val isUnlimited: Boolean,
)
