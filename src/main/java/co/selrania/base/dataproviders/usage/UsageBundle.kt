/*
 * Holds one usage entry's amount, subtitle, type, optional label and unlimited flag as a
 * serializable value.
 */
package co.selrania.base.dataproviders.usage

import co.selrania.base.mybase.consult.model.UsageType
import kotlinx.serialization.Serializable

/**
 * The generated serializer also needs serializers for UsageAmount, UsageType and UsageLabel;
 * usageLabel may be null.
 */
@Serializable
data class UsageBundle(
    val amount: UsageAmount,
    val subTitle: String,
    val type: UsageType,
    val usageLabel: UsageLabel?,
    val isUnlimited: Boolean,
)
