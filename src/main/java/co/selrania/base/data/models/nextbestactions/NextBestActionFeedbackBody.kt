/*
 * Defines a serializable data payload made mostly of optional string fields, with outcome and
 * treatment always required.
 */
package co.selrania.base.data.models.nextbestactions

import kotlinx.serialization.Serializable

/**
 * Every field except outcome and treatment defaults to null, so a caller can build this body from
 * those two values alone.
 */
@Serializable
data class NextBestActionFeedbackBody(
    val containerName: String? = null,
    val name: String? = null,
    val group: String? = null,
    val issue: String? = null,
    val interactionId: String? = null,
    val direction: String? = null,
    val channel: String? = null,
    val outcome: String,
    val rank: Int? = null,
    val treatment: String,
    val option: String? = null,
    val extraInfo: String? = null,
)
