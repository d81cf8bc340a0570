/*
 * Immutable, kotlinx-serializable value for one usage entry, where only type and isUnlimited
 * cannot be null.
 */
package co.selrania.base.dataproviders.usage

import co.selrania.base.mybase.consult.model.UsageType
import kotlinx.serialization.Serializable

/**
 * Serializing this class requires UsageType, UsageAmount and UsageLabel to be serializable too.
 */
@Serializable
data class UsageDetailBundle(
    val title: String?,
    val type: UsageType,
    val amount: UsageAmount?,
    val isUnlimited: Boolean,
    val percentageLeft: Int?,
    val usageLabel: UsageLabel?,
    val expirationTimestamp: Long?,
)
