/*
 * Serializable body for feedback on a next best action: outcome and treatment are required
 * strings, and every other field is nullable.
 */
package co.selrania.base.ocapi.nextbestaction.model

import kotlinx.serialization.Serializable

/**
 * Defaulting the optional fields to null lets kotlinx.serialization decode input that omits their
 * keys.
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
