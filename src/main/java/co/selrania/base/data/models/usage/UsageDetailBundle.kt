/*
 * Holds one usage entry's details as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires UsageType, UsageAmount and UsageLabel to be serializable as
 * well.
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
