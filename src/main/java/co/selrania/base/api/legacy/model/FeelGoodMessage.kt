/*
 * Serializable message record: its five string fields must be present when decoding, while data,
 * priority and treatmentId may be absent and then default to null.
 */
package co.selrania.base.api.legacy.model

import kotlinx.serialization.Serializable

@Serializable
data class FeelGoodMessage(
    val id: String,
    val start: String,
    val end: String,
    val type: String,
    val lastUpdated: String,
    val data: FeelGoodMessageData? = null,
    val priority: Int? = null,
    val treatmentId: String? = null,
)
