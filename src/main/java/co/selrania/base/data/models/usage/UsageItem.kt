/*
 * Serializable usage entry that ties a progress value to a type; id, name and expiry may be
 * absent, and expiry defaults to null.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class UsageItem(
    val id: String?,
    val name: String?,
    val progress: UsageProgress,
    val type: UsageType,
    val expiryDate: Long? = null
)
