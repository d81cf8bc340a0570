/*
 * Serializable usage record; expiryDate and unbilledUsage default to null, so serialized input may
 * omit them while the other fields are required.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class ConsultData(
    val cards: List<ConsultCard>,
    val expiryDate: String? = null,
    val lastUpdatedDate: String,
    val type: String,
    val unbilledUsage: Double? = null
)
