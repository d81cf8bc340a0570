package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

/**
 * Only contract may be omitted when decoding; price must appear, though it may be null.
 */
@Serializable
data class EligibleOption(
    val id: String,
    val name: String,
    val status: EligibleOptionStatus,
    val price: EligibleOptionPrice?,
    internal val weight: Long,
    val hasPendingChanges: Boolean,
    internal val contract: Contract? = null
)
