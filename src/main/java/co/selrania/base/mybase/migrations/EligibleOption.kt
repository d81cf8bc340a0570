/*
 * Holds one eligible migration option as an immutable, serializable value: its status, an optional
 * price, a weight, a pending-changes flag and an optional contract.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.Contract
import co.selrania.base.data.models.migration.EligibleOptionPrice
import co.selrania.base.data.models.migration.EligibleOptionStatus
import kotlinx.serialization.Serializable

/**
 * Only contract has a default value, so it is the only property that may be left out when
 * decoding; its default is null.
 */
@Serializable
data class EligibleOption(
    val id: String,
    val name: String,
    val status: EligibleOptionStatus,
    val price: EligibleOptionPrice?,
    internal val weight: Long,
    val hasPendingChanges: Boolean,
    internal val contract: Contract? = null,
)
