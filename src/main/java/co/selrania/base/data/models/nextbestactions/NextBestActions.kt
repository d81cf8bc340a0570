/*
 * Serializable model of one customer interaction's identifiers and the list of Action entries
 * offered for it.
 */
package co.selrania.base.data.models.nextbestactions

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes, giving null or an empty
 * list.
 */
@Serializable
data class NextBestActions(
    val customerNumber: Int? = null,
    val interactionId: String? = null,
    val channel: String? = null,
    val containerName: String? = null,
    val actions: List<Action> = emptyList()
)
